/*
 * A Kotlin Function0 callback for a map tap that hides the soft keyboard, using the window's decor
 * view. It returns Unit.INSTANCE as the Kotlin type requires.
 */
package com.taltator.flitrack.vts.main.parkingmode;

import com.taltator.flitrack.vts.extra.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A tap on the parking map hides the keyboard of the search, so the map stays visible.
 */
class ParkingMapTapListener implements Function0<Unit> {
    private final ParkingMapActivity activity;

    ParkingMapTapListener(ParkingMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        AppUtils.hideKeyboard(activity, activity.getWindow().getDecorView());
        return Unit.INSTANCE;
    }
}
