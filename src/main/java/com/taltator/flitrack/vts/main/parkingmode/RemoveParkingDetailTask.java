/*
 * A Callable that deletes one parking row through the DAO and returns true. The database call runs
 * on whatever thread invokes call(), so the caller has to run it off the main thread.
 */
package com.taltator.flitrack.vts.main.parkingmode;

import com.taltator.flitrack.vts.roomdatabase.entity.ParkingObjectDetail;

import java.util.concurrent.Callable;

/**
 * Takes a vehicle out of parking mode: its row leaves the database.
 */
class RemoveParkingDetailTask implements Callable<Boolean> {
    private final ParkingMapActivity activity;
    private final ParkingObjectDetail detail;

    RemoveParkingDetailTask(ParkingMapActivity activity, ParkingObjectDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public Boolean call() {
        activity.getDatabase().parkingObjectDao().delete(detail);
        return true;
    }
}
