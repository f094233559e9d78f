/*
 * Keeps the table's three horizontal scroll views (title, body and bottom) at one horizontal
 * offset. When any one of them reports a scroll change, its new position is copied onto the other
 * two through the owner's getters.
 */
package com.welratec.report.overview.adapter;

import android.view.View;
import android.widget.HorizontalScrollView;

import com.welratec.report.overview.common.ScrollChangeListener;

public final class HorizontalScrollSync implements ScrollChangeListener {
    final TableAdapter owner;

    HorizontalScrollSync(TableAdapter owner) {
        this.owner = owner;
    }

    // Mirrors the scroll position of whichever horizontal view moved onto the other two
    @Override
    public void onScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        HorizontalScrollView scrolled;
        HorizontalScrollView synced;
        // Title moved: body and bottom follow. Body moved: title and bottom follow. Bottom moved:
        // body and title follow.
        if (view.equals(TableAdapter.getTitleScroll(owner))) {
            scrolled = TableAdapter.getHorizontalScroll(owner);
            scrolled.scrollTo(scrollX, scrollY);
            synced = TableAdapter.getBottomScroll(owner);
        } else if (!view.equals(TableAdapter.getHorizontalScroll(owner))) {
            if (!view.equals(TableAdapter.getBottomScroll(owner))) {
                // Views other than the three scroll views are ignored.
                return;
            }
            TableAdapter.getHorizontalScroll(owner).scrollTo(scrollX, scrollY);
            synced = TableAdapter.getTitleScroll(owner);
        } else {
            scrolled = TableAdapter.getTitleScroll(owner);
            scrolled.scrollTo(scrollX, scrollY);
            synced = TableAdapter.getBottomScroll(owner);
        }
        // scrollTo on a view already at that offset does not scroll it, so the copies do not keep
        // bouncing between the views.
        synced.scrollTo(scrollX, scrollY);
    }
}
