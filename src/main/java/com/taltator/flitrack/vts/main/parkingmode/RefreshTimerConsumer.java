/*
 * Runs on every tick of a timer and ignores the tick count, asking the activity to request the
 * parking data again each time.
 */
package com.taltator.flitrack.vts.main.parkingmode;

import io.reactivex.functions.Consumer;

/**
 * Each tick of the refresh timer asks the server for the parking objects again.
 */
class RefreshTimerConsumer implements Consumer<Long> {
    private final ParkingMapActivity activity;

    RefreshTimerConsumer(ParkingMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long tick) {
        activity.fetchParkingData();
    }
}
