/*
 * Posted task that clears all padding on the playback screen's map-type spinner; it is posted
 * after the bottom sheet collapses.
 */
package com.taltator.flitrack.vts.main;

import android.widget.Spinner;

import app.network.FilterViewIds;

final class PlayBackSpinnerPaddingReset implements Runnable {
    final PlayBackSheetCallback sheetCallback;

    PlayBackSpinnerPaddingReset(PlayBackSheetCallback sheetCallback) {
        this.sheetCallback = sheetCallback;
    }

    @Override
    public final void run() {
        Spinner spMapType = (Spinner) this.sheetCallback.activity._$_findCachedViewById(FilterViewIds.sp_map_type);
        spMapType.setPadding(0, 0, 0, 0);
    }
}
