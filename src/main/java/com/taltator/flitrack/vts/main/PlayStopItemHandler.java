/*
 * Two-argument callback run when a play/stop item is chosen on the single-vehicle screen; both
 * arguments are only checked for null. It marks play/stop as selected on the activity. Before
 * that, in a branch that depends on a fixed package string, it swaps a visible list panel for the
 * detail panel.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;
import android.view.ViewGroup;

import com.taltator.flitrack.vts.models.PlayStopItem;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlayStopItemHandler extends Lambda implements Function2 {
    final SingleVehicleActivity activity;

    PlayStopItemHandler(SingleVehicleActivity singleVehicleActivity) {
        super(2);
        this.activity = singleVehicleActivity;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The second argument must be a PlayStopItem, or the cast throws.
        onPlayStopItem(p1, (PlayStopItem) p2);
        return Unit.INSTANCE;
    }

    public final void onPlayStopItem(Object p1, PlayStopItem p2) {
        Intrinsics.checkParameterIsNotNull(p1, "<anonymous parameter 0>");
        Intrinsics.checkParameterIsNotNull(p2, "<anonymous parameter 1>");


        if ("com.taltator.indiabesttrack.vts".contains("sigvts")) {
            ViewGroup listPanel = SingleVehicleActivity.getListPanel(this.activity);
            // A null list panel throws NullPointerException rather than being skipped.
            if (listPanel != null) {
                // The panels switch only while the list is showing; otherwise their visibility is
                // left alone.
                if (listPanel.getVisibility() == View.VISIBLE) {
                    ViewGroup detailPanel = SingleVehicleActivity.getDetailPanel(this.activity);
                    if (detailPanel != null) {
                        detailPanel.setVisibility(View.VISIBLE);
                    }
                    ViewGroup listPanel2 = SingleVehicleActivity.getListPanel(this.activity);
                    if (listPanel2 != null) {
                        listPanel2.setVisibility(View.GONE);
                    }
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // Selection is set whether or not the panels switched.
        SingleVehicleActivity.setPlayStopSelected(this.activity,true);
    }
}
