/*
 * A Callable that inserts one parking row through the DAO and reports true. Like the removal task,
 * it blocks the calling thread during the write, so it belongs on a background scheduler.
 */
package com.taltator.flitrack.vts.main.parkingmode;

import com.taltator.flitrack.vts.roomdatabase.entity.ParkingObjectDetail;

import java.util.concurrent.Callable;

/**
 * Keeps a parked vehicle in the database (a row already kept stays as it is).
 */
class SaveParkingDetailTask implements Callable<Boolean> {
    private final ParkingMapActivity activity;
    private final ParkingObjectDetail detail;

    SaveParkingDetailTask(ParkingMapActivity activity, ParkingObjectDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public Boolean call() {
        activity.getDatabase().parkingObjectDao().insert(detail);
        return true;
    }
}
