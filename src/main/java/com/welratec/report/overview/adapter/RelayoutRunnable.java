/*
 * Makes the owner's table layout measure and draw itself again when run.
 */
package com.welratec.report.overview.adapter;

final class RelayoutRunnable implements Runnable {
    final TableAdapter owner;

    RelayoutRunnable(TableAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // requestLayout sets up a new measure pass, and invalidate sets up a redraw.
        TableAdapter.getTableLayout(owner).requestLayout();
        TableAdapter.getTableLayout(owner).invalidate();
    }
}
