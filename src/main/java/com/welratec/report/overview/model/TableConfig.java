/*
 * A single callback, handed the SwipeRefreshLayout that triggered it.
 */
package com.welratec.report.overview.model;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * What the table asks of its screen: reload when the table is pulled down.
 */
public interface TableConfig {
    void onRefresh(SwipeRefreshLayout swipeRefresh);
}
