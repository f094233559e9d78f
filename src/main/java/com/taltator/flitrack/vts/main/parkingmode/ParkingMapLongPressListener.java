/*
 * A Kotlin Function1 callback for a map long press that zooms the camera to the pressed point at
 * level 18.6. It returns Unit.INSTANCE because the Kotlin type requires a Unit value.
 */
package com.taltator.flitrack.vts.main.parkingmode;

import com.google.android.gms.maps.model.LatLng;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A long press on the parking map zooms in on the pressed place, as a tap on a row does.
 */
class ParkingMapLongPressListener implements Function1<LatLng, Unit> {
    private final ParkingMapActivity activity;

    ParkingMapLongPressListener(ParkingMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(LatLng latLng) {
        activity.animateCameraWithZoom(latLng, 18.6);
        return Unit.INSTANCE;
    }
}
