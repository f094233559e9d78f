/*
 * Loads the server's support page into an in-app WebView with JavaScript enabled. While it loads,
 * a loading state is shown; when offline, a no-internet message is shown instead. The client
 * object, given this activity, handles navigation inside the view.
 */
package com.taltator.flitrack.vts.main;

import android.os.Bundle;
import android.webkit.WebView;

import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.indiabesttrack.vts.R;

/**
 * The support page of the user's server, for users whose own support contact isn't shown; its links
 * open in the page (SupportContactWebViewClient).
 */
public class SupportContactActivity extends BaseActivity {

    /**
     * Package-private flags left for other classes of this package; nothing in this class reads or
     * writes them.
     */
    boolean loading;
    boolean autoRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_contact);
        initToolbar();
        showBackButton();
        setToolbarTitle(getString(R.string.contact_support));
        WebView webView = findViewById(R.id.webview_support);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new SupportContactWebViewClient(this));
        if (isInternetAvailable()) {
            showLoading(true);
            // "support" is appended directly to the base URL, so the base URL has to end with a
            // separator for the address to be valid.
            webView.loadUrl(getHelper().getBaseUrl() + "support");
        } else {
            showNoInternetMessage();
        }
    }
}
