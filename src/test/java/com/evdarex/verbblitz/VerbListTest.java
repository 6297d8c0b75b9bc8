/*
 * Drives the app through Robolectric as a user would: each test starts from a fully set-up
 * VerbList, reads rows straight from its list's adapter, and follows the intent a click leaves
 * behind into VerbTable or Preferences. Some tests call MyApplication.onCreate again, which parses
 * the verbs into new objects, so only what was stored in preferences carries over. The tests build
 * a new VerbList before reading rows again.
 */
package com.evdarex.verbblitz;

import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app as the launcher starts it: MyApplication and VerbList, and the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class VerbListTest {

    private VerbList activity;
    private ListView listView;
    private MyApplication app;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(VerbList.class).setup().get();
        listView = activity.findViewById(R.id.listView);
        app = (MyApplication) activity.getApplication();
    }

    private View row(int index) {
        // A null convertView gives a freshly built row on each call, so its text and background
        // belong to this index alone.
        return listView.getAdapter().getView(index, null, listView);
    }

    private String line(int index, int textId) {
        return ((TextView) row(index).findViewById(textId)).getText().toString();
    }

    private int rowOf(String headline) {
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            // The first exact headline match wins; with no match the scan ends in an
            // AssertionError.
            if (line(i, android.R.id.text1).equals(headline)) return i;
        }
        throw new AssertionError(headline + " not listed");
    }

    private String openTable(String headline) {
        listView.performItemClick(null, rowOf(headline), 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        VerbTable table = Robolectric.buildActivity(VerbTable.class, intent).setup().get();
        // VerbTable's content is one bare WebView, and the shadow returns the HTML it got through
        // loadDataWithBaseURL.
        WebView webView = (WebView) ((ViewGroup) table.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void startListsEveryVerbSortedByWelsh() {
        // The strict compareTo over all 19 neighbouring pairs also rules out two equal Welsh
        // headlines.
        assertEquals(20, listView.getAdapter().getCount());
        assertEquals("bod", line(0, android.R.id.text1));
        assertEquals("be", line(0, android.R.id.text2));
        assertEquals("yfed", line(19, android.R.id.text1));
        for (int i = 1; i < 20; i++) {
            assertTrue(line(i - 1, android.R.id.text1).compareTo(line(i, android.R.id.text1)) < 0);
        }
    }

    @Test
    public void aConditionalBlockLeavesTheNorthernFutureAlone() throws Exception {
        XmlPullParser pull = Xml.newPullParser();
        pull.setInput(new StringReader("<verbs><verb><infinitive>mynd</infinitive>"
                + "<future_nw><fps>a' i</fps></future_nw><conditional><fps>awn i</fps></conditional></verb></verbs>"));
        // The proxy forwards each call to the plain pull parser, so ParseVerbs reads inline XML
        // without a compiled resource.
        ParseVerbs parser = new ParseVerbs((XmlResourceParser) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {XmlResourceParser.class}, (proxy, method, args) -> method.invoke(pull, args)));
        parser.parse();
        // A conditional block after future_nw must leave the northern first form as it was.
        assertEquals("a' i", parser.verbs.get(0).getIrregularFutureTenseNW()[0]);
    }

    @Test
    public void sortButtonsSwitchOrderAndHeadlines() {
        activity.findViewById(R.id.buttonSortEnglish).performClick();
        assertEquals("be", line(0, android.R.id.text1));
        assertEquals("bod", line(0, android.R.id.text2));
        // English sort swaps a row's two lines and orders by the gloss, with be first and work
        // last.
        assertEquals("work", line(19, android.R.id.text1));

        activity.findViewById(R.id.buttonSortNorwegian).performClick();
        assertEquals("bod", line(0, android.R.id.text1));
    }

    @Test
    public void searchFiltersAndClearingRestores() {
        EditText search = activity.findViewById(R.id.searchTerms);
        search.setText("^ca");
        assertEquals(2, listView.getAdapter().getCount());
        assertEquals("cael", line(0, android.R.id.text1));

        search.setText("make");
        assertEquals(1, listView.getAdapter().getCount());
        assertEquals("gwneud", line(0, android.R.id.text1));

        // An unbalanced '(' must not throw, and one row still shows.
        search.setText("(");
        assertEquals(1, listView.getAdapter().getCount());

        // Clearing the field restores all twenty verbs.
        search.setText("");
        assertEquals(20, listView.getAdapter().getCount());
    }

    @Test
    public void longPressMarksLearntAndTheMarkIsKept() {
        int learntColour = activity.getResources().getColor(R.color.learnt, null);
        // Long-pressing row 0 paints it learnt, while row 1 keeps another colour.
        listView.getOnItemLongClickListener().onItemLongClick(listView, null, 0, 0);
        assertEquals(learntColour, ((ColorDrawable) row(0).getBackground()).getColor());
        assertNotEquals(learntColour, ((ColorDrawable) row(1).getBackground()).getColor());

        // Idling runs queued main-thread work, and then onCreate re-reads each mark by verb key
        // from the learnt preferences.
        shadowOf(Looper.getMainLooper()).idle();
        app.onCreate();
        assertTrue(app.getVerbs().get(0).isLearnt);

        activity = Robolectric.buildActivity(VerbList.class).setup().get();
        listView = activity.findViewById(R.id.listView);
        assertEquals(learntColour, ((ColorDrawable) row(0).getBackground()).getColor());
        // A second long press clears the mark, so the next reload reads false.
        listView.getOnItemLongClickListener().onItemLongClick(listView, null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        app.onCreate();
        assertFalse(app.getVerbs().get(0).isLearnt);
    }

    @Test
    public void tapOpensTheTableOfThatVerb() {
        activity.findViewById(R.id.buttonSortEnglish).performClick();
        // With the list in English order, the tap on go must still open mynd, with its irregular
        // past.
        String mynd = openTable("go");
        assertTrue(mynd.contains("<h1>mynd</h1>"));
        assertTrue(mynd.contains("es i"));

        String canu = openTable("sing");
        assertTrue(canu.contains("<h1>canu</h1>"));
        assertTrue(canu.contains("(Ry)dw i'n canu"));
        // After fe, canais takes the soft mutation of c to g.
        assertTrue(canu.contains("fe ganais i"));
        assertTrue(canu.contains("fe ganiff e/hi"));
    }

    @Test
    public void settingsApplyToEveryVerbAndSurviveRestart() {
        shadowOf(activity).clickMenuItem(R.id.settings);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Preferences preferences = Robolectric.buildActivity(Preferences.class, intent).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) preferences.getFragmentManager().findFragmentById(android.R.id.content);
        CheckBoxPreference northWales = (CheckBoxPreference) fragment.findPreference(Preferences.PREF_NORTH_WALES);
        CheckBoxPreference shortForms = (CheckBoxPreference) fragment.findPreference(Preferences.PREF_SHORT_FORMS);
        // The defaults are southern forms with short forms on, so the imperfect reads Ro'n.
        assertFalse(northWales.isChecked());
        assertTrue(shortForms.isChecked());
        assertTrue(openTable("canu").contains("Ro'n i'n canu"));

        // SharedPreferences keeps change listeners only weakly, so forcing a collection before the
        // changes checks that whatever passes them on to the verbs is still strongly held.
        WeakReference<Object> collected = new WeakReference<>(new Object());
        while (collected.get() != null) System.gc();
        northWales.setChecked(true);
        shortForms.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper is idle, every loaded verb carries both new settings.
        for (Verb v : app.getVerbs()) {
            assertFalse(v.southWales);
            assertFalse(v.preferShortForms);
        }
        String canu = openTable("canu");
        assertTrue(canu.contains("Mae o / hi'n canu"));
        assertTrue(canu.contains("Roeddwn i'n canu"));

        // After a fresh load and a new list, the stored settings still reach the new Verb objects.
        app.onCreate();
        activity = Robolectric.buildActivity(VerbList.class).setup().get();
        listView = activity.findViewById(R.id.listView);
        canu = openTable("canu");
        assertTrue(canu.contains("Mae o / hi'n canu"));
        assertTrue(canu.contains("Roeddwn i'n canu"));
    }
}
