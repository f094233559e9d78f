/*
 * WebView client for SupportContactActivity that loads every link in the same view. It uses the
 * activity's shared loading and autoRefresh flags to decide when a finished page may hide the
 * loading indicator.
 */
package com.taltator.flitrack.vts.main;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SupportContactWebViewClient extends WebViewClient {
    final SupportContactActivity activity;

    SupportContactWebViewClient(SupportContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // If a link was followed while loading was false, this finish hides the indicator. If
        // loading was set, this finish only clears the flag, and the indicator is hidden on the
        // next finish.
        if (!activity.loading) {
            activity.autoRefresh = true;
        }
        if (activity.autoRefresh && !activity.loading) {
            activity.showLoading(false);
        } else {
            this.activity.loading = false;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.autoRefresh = false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // loading is set only when a link is clicked before the previous page has finished,
        // because onPageStarted had reset autoRefresh and no finish has set it again since.
        // Returning true means the view's own loadUrl call does the navigation.
        if (!activity.autoRefresh) {
            activity.loading = true;
        }
        activity.autoRefresh = false;
        view.loadUrl(url);
        return true;
    }
}
