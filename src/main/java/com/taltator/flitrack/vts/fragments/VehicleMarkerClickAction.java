/*
 * Turns a tap on a vehicle marker into opening that vehicle's details. The marker is cast to
 * VehicleInfo, and its vehicle id is looked up through LiveTrackingFragment.findItem. The matching
 * item is then handed to a fresh VehicleDetailsClickAction.
 */
package com.taltator.flitrack.vts.fragments;

import com.taltator.flitrack.vts.models.LiveTrackingItem;
import com.taltator.flitrack.vts.widgets.map.VehicleInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A tapped vehicle marker opens that vehicle's view (through VehicleDetailsClickAction).
 */
final class VehicleMarkerClickAction extends Lambda implements Function1 {
    final LiveTrackingFragment fragment;

    VehicleMarkerClickAction(LiveTrackingFragment fragment) {
        // The 1 is the arity of this Kotlin lambda, which takes one marker argument.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object marker) {
        LiveTrackingItem item = LiveTrackingFragment.findItem(fragment, ((VehicleInfo) marker).getVehicleId());
        // A marker whose id matches no tracked item is ignored. The tap still returns Unit.
        if (item != null) {
            new VehicleDetailsClickAction(fragment).invoke(item);
        }
        return Unit.INSTANCE;
    }
}
