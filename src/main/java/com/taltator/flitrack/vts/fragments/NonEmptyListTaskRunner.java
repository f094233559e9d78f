/*
 * Kotlin no-argument function object that starts a new VehicleListTask on its
 * LiveTrackingFragment, but only when the fragment's vehicle item list is non-empty.
 */
package com.taltator.flitrack.vts.fragments;

import kotlin.jvm.functions.Function0;

final class NonEmptyListTaskRunner extends kotlin.jvm.internal.Lambda implements Function0 {
    final LiveTrackingFragment owner;

    NonEmptyListTaskRunner(LiveTrackingFragment liveTrackingFragment) {
        // Arity 0 matches Function0.
        super(0);
        this.owner = liveTrackingFragment;
    }

    @Override
    public Object invoke() {
        runTaskIfNotEmpty();
        return kotlin.Unit.INSTANCE;
    }

    public final void runTaskIfNotEmpty() {
        if (LiveTrackingFragment.getVehicleItems(this.owner).size() > 0) {
            // Creates the inner task bound to this fragment and runs it with no parameters.
            this.owner.new VehicleListTask().execute(new Void[0]);
        }
    }
}
