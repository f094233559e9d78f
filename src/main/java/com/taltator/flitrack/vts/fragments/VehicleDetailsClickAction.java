/*
 * Kotlin one-argument function object that takes a vehicle item and opens SingleVehicleActivity
 * from the owning LiveTrackingFragment, passing the item as the "openTooltipModel" extra.
 */
package com.taltator.flitrack.vts.fragments;

import android.content.Intent;

import com.taltator.flitrack.vts.main.SingleVehicleActivity;
import com.taltator.flitrack.vts.models.LiveTrackingItem;

import kotlin.jvm.functions.Function1;

final class VehicleDetailsClickAction extends kotlin.jvm.internal.Lambda implements Function1 {
    final LiveTrackingFragment owner;

    VehicleDetailsClickAction(LiveTrackingFragment liveTrackingFragment) {
        // Arity 1 matches Function1.
        super(1);
        this.owner = liveTrackingFragment;
    }

    @Override
    public Object invoke(Object obj) {
        openVehicleDetails(obj);
        return kotlin.Unit.INSTANCE;
    }

    public final void openVehicleDetails(Object obj) {
        // Throws at once on a null item, before the cast below.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(obj, "item");
        // Any argument that is not a LiveTrackingItem fails here with a ClassCastException.
        this.owner.startActivity(new Intent(this.owner.getActivityContext(), SingleVehicleActivity.class).putExtra("openTooltipModel", (LiveTrackingItem) obj));
    }
}
