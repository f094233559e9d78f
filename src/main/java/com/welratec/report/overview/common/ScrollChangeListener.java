/*
 * Called with the view that scrolled and its new and previous offsets.
 */
package com.welratec.report.overview.common;

import android.view.View;

public interface ScrollChangeListener {
    void onScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
