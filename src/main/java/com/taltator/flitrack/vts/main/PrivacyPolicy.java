/*
 * Shows the privacy policy page in a WebView under a titled toolbar. It loads
 * AppConstants.privacyPolicyUrl only when the network is available and shows a no-internet message
 * otherwise.
 */
package com.taltator.flitrack.vts.main;

import android.os.Bundle;
import android.webkit.WebView;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.indiabesttrack.vts.R;

public class PrivacyPolicy extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy_activity);
        this.initToolbar();
        this.showBackButton();
        this.setToolbarTitle(getString(R.string.PRIVACY_POLICY));
        // setContentView must run first, or this lookup returns null.
        WebView webView = (WebView) findViewById(R.id.webview);

        if (isInternetAvailable()) {
            webView.loadUrl(AppConstants.privacyPolicyUrl);
        } else {
            // The check runs only in onCreate, so the page is not loaded later if the network
            // returns.
            showNoInternetMessage();
        }
    }
}
