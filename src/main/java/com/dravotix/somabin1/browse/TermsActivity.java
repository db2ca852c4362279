/*
 * Opens a URL in a WebView under a toolbar titled by the caller. When no URL is passed, it falls
 * back to the terms page of the current backend address.
 */
package com.dravotix.somabin1.browse;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dravotix.somabin1.R;
import com.dravotix.somabin1.utils.MyAppClass;

/**
 * A web page in the app: the extra "url" (titled by "title"), or else the backend's terms page.
 */
public class TermsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // A null url and an empty url both fall back. The passed title is then replaced too, so
        // the toolbar shows the terms title.
        if (url == null || url.isEmpty()) {
            url = MyAppClass.baseUrl + getString(R.string.terms_page);
            title = getString(R.string.terms);
        }
        getSupportActionBar().setTitle(title);
        WebView webView = findViewById(R.id.web_view);
        // With a WebViewClient set, links tapped in the page load in this WebView rather than in
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
