package com.evdarex.verbblitz;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * Loads the verbs once, in file order, so that a verb's position is its index in getVerbs(), and
 * keeps each verb's learnt mark under its key.
 */
public class MyApplication extends Application {

    private ArrayList<Verb> verbs;
    private SharedPreferences learnt;

    @Override
    public void onCreate() {
        super.onCreate();

        learnt = getSharedPreferences("learnt", MODE_PRIVATE);

        ParseVerbs parseVerbs = new ParseVerbs(getResources().getXml(R.xml.verbs));
        parseVerbs.parse();
        verbs = parseVerbs.verbs;

        for(Verb v : verbs) {
            v.isLearnt = learnt.getBoolean(v.key, false);
        }
        Preferences.updateVerbs(this, this);
    }

    public ArrayList<Verb> getVerbs() {
        return verbs;
    }

    public void verbIsLearnt(Verb v, Boolean isLearnt) {
        learnt.edit().putBoolean(v.key, isLearnt).apply();
    }
}
