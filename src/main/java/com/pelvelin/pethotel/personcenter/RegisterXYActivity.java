/*
 * Shows a web page whose title and URL come from the TITLE_KEY and PATH_KEY intent extras, with
 * JavaScript enabled.
 */
package com.pelvelin.pethotel.personcenter;

import android.os.Bundle;
import android.webkit.WebView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;

public class RegisterXYActivity extends RootActivity {
    /**
     * Callers put the title and page URL under these keys; onCreate reads both.
     */
    public static final String TITLE_KEY = "title";
    public static final String PATH_KEY = "path";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_register_xy);
        String title = getIntent().getStringExtra(TITLE_KEY);
        setTitleText(title);
        WebView webView = (WebView) findViewById(R.id.register_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        String path = getIntent().getStringExtra(PATH_KEY);
        webView.loadUrl(path);
    }
}
