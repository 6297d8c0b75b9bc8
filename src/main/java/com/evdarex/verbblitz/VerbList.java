/*
 * Lists the application's verbs in a ListView, ordered by English or by infinitive and optionally
 * filtered by a regular expression. Each rebuild makes a new displayVerbs list and a new adapter
 * around it, so the row positions the click handlers receive always index displayVerbs. The
 * sortEnglish field is shared by the sort buttons, the search box and VerbComparator, which reads
 * it when comparing. A tap opens the verb's table, a long press toggles its learnt flag, and the
 * menu opens Preferences.
 */
package com.evdarex.verbblitz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * List all verbs
 */
public class VerbList extends Activity {

    ListView listView;
    VerbAdapter verbAdapter;
    Button buttonSortEnglish;
    Button buttonSortNorwegian;
    EditText searchTerms;
    /**
     * Read by VerbComparator during each sort and copied into each new adapter's header setting.
     */
    Boolean sortEnglish = false;

    /**
     * The list the current adapter shows; replaced, not edited, on every sort or search.
     */
    ArrayList<Verb> displayVerbs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_verb_list);

        Toast.makeText(getApplicationContext(),"Long press an item to mark it as learnt.", Toast.LENGTH_SHORT).show();

        listView = findViewById(R.id.listView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The row position indexes displayVerbs, which holds the same list the adapter
                // shows.
                final Verb v = displayVerbs.get(position);

                Log.d("MainActivity", "key: " + v.key);
                Intent verbTableIntent = new Intent(getApplicationContext(), VerbTable.class);
                // Passes the verb's parse-order position, not its row, because rows move with
                // sorting and filtering.
                verbTableIntent.putExtra("position", v.position);
                startActivity(verbTableIntent);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View v, int index,
                                           long id) {
                final Verb sv = displayVerbs.get(index);

                // The verb object is shared with the application's list, so the toggle is visible
                // wherever the verb is shown, and the application is then told the new state.
                sv.isLearnt = !sv.isLearnt;
                setVerbIsLearnt(sv, sv.isLearnt);
                verbAdapter.notifyDataSetChanged();

                return true;
            }
        });

        buttonSortEnglish = findViewById(R.id.buttonSortEnglish);
        buttonSortEnglish.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                searchGroup(-1, true);
            }
        });

        buttonSortNorwegian = findViewById(R.id.buttonSortNorwegian);
        buttonSortNorwegian.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                searchGroup(-1, false);
            }
        });

        searchTerms = findViewById(R.id.searchTerms);
        searchTerms.setText("");
        searchTerms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Log.d("MainActivity", "Editable s is " + s);
                // A non-empty box filters; clearing it brings back the whole list in the current
                // sort order.
                if (s.length() > 0) {
                    search(s.toString());
                }
                else {
                    // rebuild the full list and its adapter so the shown rows match displayVerbs
                    searchGroup(-1, sortEnglish);
                }
            }
        });

        resetVerbList();

        Collections.sort(displayVerbs, new VerbComparator());

        verbAdapter = new VerbAdapter(this, displayVerbs);
        listView.setAdapter(verbAdapter);

        searchGroup(-1, sortEnglish);

    }

    private void setVerbIsLearnt(Verb v, Boolean isLearnt) {
        MyApplication myApplication = (MyApplication) getApplication();
        myApplication.verbIsLearnt(v, v.isLearnt);
    }

    private void resetVerbList() {
        displayVerbs = new ArrayList<>();

        MyApplication myApplication = (MyApplication) getApplication();

        for(Verb v : myApplication.getVerbs()) {
            displayVerbs.add(v);
        }
        Log.d("VerbList", "displayVerbs is " + displayVerbs.size() + " long");

    }

    /**
     * Copies all of the application's verbs and sorts them by English when sortEnglish is true,
     * otherwise by infinitive.
     */
    private void searchGroup(int i, Boolean sortEnglish) {

        displayVerbs = new ArrayList<>();

        MyApplication myApplication = (MyApplication) getApplication();

        for(Verb v : myApplication.getVerbs()) {
            displayVerbs.add(v);
        }
        verbAdapter = new VerbAdapter(this, displayVerbs);
        // Must be set before the sort below, because VerbComparator reads this field rather than
        // the parameter.
        this.sortEnglish = sortEnglish;
        verbAdapter.headerIsEnglish = sortEnglish;

        Collections.sort(displayVerbs, new VerbComparator());
        listView.setAdapter(verbAdapter);

    }

    /**
     * The typed text is used as a case-sensitive regular expression and matched anywhere within
     * the English infinitive, its extra text, the infinitive or the key; for example, "^b" keeps
     * verbs where any of those starts with b. Results keep the current sort order.
     */
    private void search(String terms) {
        Log.d("MainActivity", "Searching for " + terms);

        Pattern p1;
        try {
            // Text such as "(" is not a complete pattern yet, so it is caught below and the
            // current list is left in place.
            p1 = Pattern.compile(terms);
        } catch (PatternSyntaxException e) {
            // incomplete pattern while typing; keep the current list
            return;
        }
        Matcher m1;


        ArrayList<Verb> resultList = new ArrayList<>();
        MyApplication myApplication = (MyApplication) getApplication();


        for(Verb v : myApplication.getVerbs()) {
            m1 = p1.matcher(v.englishInfinitive);
            Matcher m1b = p1.matcher(v.englishInfinitiveExtra);
            Matcher m2 = p1.matcher(v.infinitive);
            Matcher m3 = p1.matcher(v.key);
            if (m1.find() || m2.find() || m3.find() || m1b.find()) {
                resultList.add(v);
            }
        }
        displayVerbs = resultList;

        Collections.sort(displayVerbs, new VerbComparator());
        verbAdapter = new VerbAdapter(this, displayVerbs);
        verbAdapter.headerIsEnglish = sortEnglish;
        listView.setAdapter(verbAdapter);
    }

    /**
     * Inner class so it can read the activity's sortEnglish at compare time. String.compareTo
     * orders by character code, so uppercase letters sort before lowercase ones.
     */
    public class VerbComparator implements Comparator<Verb> {
        @Override
        public int compare(Verb v1, Verb v2) {
            if (sortEnglish)
                return v1.englishInfinitive.compareTo(v2.englishInfinitive);
            else
                return v1.infinitive.compareTo(v2.infinitive);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.verb_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the settings screen; any other item is left to the default handling.
        if (item.getItemId() == R.id.settings) {
            startActivity(new Intent(this, Preferences.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
