/*
 * Keeps the left column and checkbox column in line with the main list as it scrolls vertically.
 * It also turns pull-to-refresh on or off depending on whether the list shows its first row.
 */
package com.welratec.report.overview.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollSyncListener extends RecyclerView.OnScrollListener {
    final TableAdapter owner;
    final LinearLayoutManager layoutManager;

    ScrollSyncListener(TableAdapter owner, LinearLayoutManager layoutManager) {
        super();
        this.owner = owner;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView leftRecycler = TableAdapter.getLeftRecycler(owner);
        boolean atTop = false;
        // Only the vertical distance dy is passed on, so the side columns follow up and down
        // scrolling but not sideways scrolling.
        leftRecycler.scrollBy(0, dy);
        TableAdapter.getCheckboxRecycler(owner).scrollBy(0, dy);
        if (TableAdapter.isBusy(owner)) {
            // Refresh is enabled only when item 0 is fully visible; atTop is always false, so any
            // other position disables it.
            TableAdapter.getSwipeRefresh(owner).setEnabled(layoutManager.findFirstCompletelyVisibleItemPosition() == 0 ? true : atTop);
        }
    }
}
