package com.evdarex.verbblitz;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the conjugation table of the verb at the intent's "position" in MyApplication's list.
 */
public class VerbTable extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyApplication myApplication = (MyApplication) getApplication();
        Verb verb = myApplication.getVerbs().get(getIntent().getIntExtra("position", 0));

        WebView webView = new WebView(this);
        // loadData would cut the page at the first '#' of its CSS colours
        webView.loadDataWithBaseURL(null, verb.getHTMLTable(), "text/html", "UTF-8", null);
        setContentView(webView);
    }
}
