/*
 * Kotlin-style one-argument callback for map clicks. invoke casts its argument to LatLng, checks
 * that it is not null, and turns off the single-vehicle activity's play/stop selection.
 */
package com.taltator.flitrack.vts.main;

import com.google.android.gms.maps.model.LatLng;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MapClickHandler extends Lambda implements Function1 {
    final SingleVehicleActivity activity;

    MapClickHandler(SingleVehicleActivity singleVehicleActivity) {
        super(1);
        this.activity = singleVehicleActivity;
    }

    @Override
    public Object invoke(Object p1) {
        // An argument that is not a LatLng throws ClassCastException here.
        onMapClick((LatLng) p1);
        // Returns Unit to satisfy Function1's Object return type.
        return Unit.INSTANCE;
    }

    public final void onMapClick(LatLng it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        SingleVehicleActivity.setPlayStopSelected(this.activity,false);
    }
}
