/*
 * Posted task that sets the map-type spinner's bottom padding to the tooltip scroll view's height,
 * with zero on the other sides. The height is read when the task runs, not when it is posted,
 * after the bottom sheet expands.
 */
package com.taltator.flitrack.vts.main;

import android.widget.Spinner;

import androidx.core.widget.NestedScrollView;

import app.network.FilterViewIds;

final class PlayBackSpinnerPaddingTooltip implements Runnable {
    final PlayBackSheetCallback sheetCallback;

    PlayBackSpinnerPaddingTooltip(PlayBackSheetCallback sheetCallback) {
        this.sheetCallback = sheetCallback;
    }

    @Override
    public final void run() {
        Spinner spMapType = (Spinner) this.sheetCallback.activity._$_findCachedViewById(FilterViewIds.sp_map_type);
        NestedScrollView nsvTooltip = (NestedScrollView) this.sheetCallback.activity._$_findCachedViewById(FilterViewIds.nsv_tooltip);
        spMapType.setPadding(0, 0, 0, nsvTooltip.getHeight());
    }
}
