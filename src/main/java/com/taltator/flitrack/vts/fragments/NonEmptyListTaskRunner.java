package com.taltator.flitrack.vts.fragments;

import d.c.a.a_2;

/**
 * Zero-argument callback that starts a vehicle list task only when the fragment already holds
 * vehicle items.
 */
final class NonEmptyListTaskRunner extends d.c.b.k implements a_2 {
    final LiveTrackingFragment owner;

    NonEmptyListTaskRunner(LiveTrackingFragment liveTrackingFragment) {
        super(0);
        this.owner = liveTrackingFragment;
    }

    @Override
    public Object b() {
        runTaskIfNotEmpty();
        return d.q.a;
    }

    public final void runTaskIfNotEmpty() {
        // An empty list skips the task entirely, so nothing is fetched or rebuilt.
        if (LiveTrackingFragment.getVehicleItems(this.owner).size() > 0) {
            this.owner.new VehicleListTask().execute(new Void[0]);
        }
    }
}
