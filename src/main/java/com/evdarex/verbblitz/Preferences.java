/*
 * Shows the settings screen, with a fragment filling the content area, and applies the saved
 * dialect and short-form choices to every loaded verb. A listener on the default SharedPreferences
 * calls updateVerbs after a change to any key, so the verbs held by the application reflect the
 * stored settings.
 */
package com.evdarex.verbblitz;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;

public class Preferences extends PreferenceActivity {

    public static String PREF_NORTH_WALES = "pref_north_wales";
    public static String PREF_SHORT_FORMS = "pref_short_forms";

    public SharedPreferences prefs;

    public Context myContext;

    public MyApplication myApplication;

    // SharedPreferences holds its listeners weakly, so this field keeps the listener alive.
    private SharedPreferences.OnSharedPreferenceChangeListener listener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getFragmentManager().beginTransaction().replace(android.R.id.content, new PreferencesFragment()).commit();

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        myContext = this;

        myApplication = (MyApplication) getApplication();


        listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                Log.d("Preferences", "updated preference " + key);
                updateVerbs(myContext, myApplication);
            }
        };
        prefs.registerOnSharedPreferenceChangeListener(listener);

    }

    /**
     * Static so other code can apply the stored settings with only a context and the application.
     * Missing values default to South Wales forms and short forms, so a fresh install gives
     * southWales true and preferShortForms true on every verb.
     */
    public static void updateVerbs(Context context, MyApplication application) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        Boolean pref_north_wales = prefs.getBoolean(PREF_NORTH_WALES, false);
        Boolean pref_short_forms = prefs.getBoolean(PREF_SHORT_FORMS, true);

        Log.d("Preferences", "updating verbs to selected preferences");

        for(Verb v : application.getVerbs()) {
            // The stored flag is inverted; for example, pref_north_wales true sets southWales
            // false.
            v.southWales = !pref_north_wales;
            v.preferShortForms = pref_short_forms;
        }
    }

}
