/*
 * Handles the pull-to-refresh gesture on the overview table. When the owner has a table config,
 * the refresh is handed to it along with the swipe layout, and the spinner is switched off right
 * after that call returns. Without a config, nothing is done.
 */
package com.welratec.report.overview.adapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welratec.report.overview.model.TableConfig;

final class OverviewRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TableAdapter owner;

    OverviewRefreshListener(TableAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        if (TableAdapter.getTableConfig(owner) != null) {
            TableConfig tableConfig = TableAdapter.getTableConfig(owner);
            if (tableConfig == null) {
                throw new NullPointerException();
            }
            tableConfig.onRefresh(TableAdapter.getSwipeRefresh(owner));
            // Switching the spinner off straight after the config's onRefresh means it does not
            // stay up while the config handles the refresh.
            TableAdapter.getSwipeRefresh(owner).setRefreshing(false);
        }
    }
}
