package com.taltator.flitrack.vts.fragments;

import android.content.Intent;

import com.taltator.flitrack.vts.main.SingleVehicleActivity;
import com.taltator.flitrack.vts.models.LiveTrackingItem;

import d.c.a.b_2;

/**
 * One-argument callback that opens the single-vehicle screen for the item it is given.
 */
final class VehicleDetailsClickAction extends d.c.b.k implements b_2 {
    final LiveTrackingFragment owner;

    VehicleDetailsClickAction(LiveTrackingFragment liveTrackingFragment) {
        super(1);
        this.owner = liveTrackingFragment;
    }

    @Override
    public Object a(Object obj) {
        openVehicleDetails(obj);
        return d.q.a;
    }

    public final void openVehicleDetails(Object obj) {
        // Checks that the item is not null before the cast, so a null fails here with the name
        // "item".
        d.c.b.j.b(obj, "item");
        // The cast assumes callers only pass LiveTrackingItem; any other type throws
        // ClassCastException.
        this.owner.a(new Intent(this.owner.getActivityContext(), SingleVehicleActivity.class).putExtra("openTooltipModel", (LiveTrackingItem) obj));
    }
}
