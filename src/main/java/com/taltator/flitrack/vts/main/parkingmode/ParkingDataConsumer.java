/*
 * Handles one response of the parking-object request. Rows are converted with Gson and written to
 * the database on an IO thread, and errors go to the activity's error display.
 */
package com.taltator.flitrack.vts.main.parkingmode;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.taltator.flitrack.vts.remote.DashboardResponse;
import com.taltator.flitrack.vts.roomdatabase.entity.ParkingMapObject;

import io.reactivex.Completable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's parking-map objects are kept in the database; the screen draws them from there.
 */
class ParkingDataConsumer implements Observer<DashboardResponse> {
    private final ParkingMapActivity activity;

    ParkingDataConsumer(ParkingMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Registered with the activity, so the request is disposed together with the activity's
        // other subscriptions.
        activity.addDisposable(d);
    }

    @Override
    public void onNext(DashboardResponse response) {
        // A failed flag or missing data shows the server's message and leaves the stored objects
        // unchanged. An empty list, by contrast, is still passed on to the replace call.
        if (!response.isSuccess() || response.data == null) {
            activity.showError(response.message);
            return;
        }
        List<ParkingMapObject> objects = new ArrayList<>();
        for (JsonObject row : response.data) {
            objects.add(new Gson().fromJson(row, ParkingMapObject.class));
        }
        // The write runs on an IO scheduler to keep database work off the main thread. Its
        // subscription is not added to the activity's disposables, so it is not disposed with the
        // activity.
        Completable.fromAction(() -> activity.getDatabase().getParkingObjectDetailDao().replaceParkingObjects(objects))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    @Override
    public void onError(Throwable e) {
        // No message is passed when the request itself fails.
        activity.showError(null);
    }

    @Override
    public void onComplete() {
    }
}
