package com.taltator.flitrack.vts.main;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A Kotlin lambda for map clicks that takes a LatLng and returns Unit.
 */
final class PlayBackMapClickHandler extends Lambda implements Function1 {
    final PlayBackActivity activity;

    PlayBackMapClickHandler(PlayBackActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object latLng) {
        this.onMapClicked((LatLng) latLng);
        return Unit.INSTANCE;
    }

    // Collapses the bottom sheet when it is expanded
    public final void onMapClicked(LatLng it) {

        BottomSheetBehavior behavior = PlayBackActivity.getBottomSheetBehavior(this.activity);
        // Clicking the map collapses an expanded sheet, and clicks in any other state do nothing.
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            BottomSheetBehavior sheetBehavior = PlayBackActivity.getBottomSheetBehavior(this.activity);
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

    }
}
