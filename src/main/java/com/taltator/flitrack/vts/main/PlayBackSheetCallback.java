/*
 * Reacts to bottom-sheet state changes on the playback screen. When the sheet expands, it pads the
 * map bottom by the tooltip's height and recentres on the selected point. When it collapses, it
 * removes that padding. In both cases it adjusts the map-type spinner's bottom padding in a posted
 * task, and it ignores all other states.
 */
package com.taltator.flitrack.vts.main;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Spinner;

import androidx.core.widget.NestedScrollView;

import app.network.FilterViewIds;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class PlayBackSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    final PlayBackActivity activity;

    PlayBackSheetCallback(PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlide(View view, float p1) {
    }

    @Override
    @SuppressLint({"SwitchIntDef"})
    public void onStateChanged(View view, int i) {

        switch (i) {
            // expanded
            case BottomSheetBehavior.STATE_EXPANDED:

                // The map padding and camera move happen only when a point is selected; without
                // one, only the spinner is adjusted.
                if (PlayBackActivity.getSelectedLatLng(this.activity) != null) {
                    NestedScrollView nsvTooltip = (NestedScrollView) this.activity._$_findCachedViewById(FilterViewIds.nsv_tooltip);
                    this.activity.setMapPadding(0, 0, 0, nsvTooltip.getHeight());

                    LatLng latLng = PlayBackActivity.getSelectedLatLng(this.activity);

                    this.activity.moveToLocation(latLng);
                }


                Spinner spMapType = (Spinner) this.activity._$_findCachedViewById(FilterViewIds.sp_map_type);
                // Posting defers the spinner padding until the spinner's message queue runs, after
                // this state callback returns.
                spMapType.post((Runnable) (new PlayBackSpinnerPaddingTooltip(this)));
                break;
            // collapsed
            case BottomSheetBehavior.STATE_COLLAPSED:

                if (PlayBackActivity.getSelectedLatLng(this.activity) != null) {
                    // The padding is cleared only when a point is selected, matching the condition
                    // in the expanded branch.
                    this.activity.setMapPadding(0, 0, 0, 0);
                }

                Spinner spinner = (Spinner) this.activity._$_findCachedViewById(FilterViewIds.sp_map_type);
                spinner.post((Runnable) (new PlayBackSpinnerPaddingReset(this)));
        }
    }
}
