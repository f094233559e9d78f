/*
 * RxJava observer for FindMyVehicle's vehicle list request. onNext hands the response data to
 * FindMyVehicle.setVehicles, while onError turns loading off, hides progress and logs.
 */
package com.taltator.flitrack.vts.main;

import android.util.Log;

import com.taltator.flitrack.vts.remote.ApiResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.taltator.flitrack.vts.models.LiveTrackingVehicleFind;

import java.util.ArrayList;

public final class VehicleListObserver implements Observer<ApiResponse<ArrayList<LiveTrackingVehicleFind>>> {
    
    final FindMyVehicle vehicle;
    
    VehicleListObserver(FindMyVehicle vehicle) {
        super();
        this.vehicle = vehicle;
    }
    
    @Override
    public void onComplete() {
    }
    
    @Override
    public void onNext(ApiResponse<ArrayList<LiveTrackingVehicleFind>> response) {
        // The data is cast to the list type without a check; onNext itself does not turn loading
        // off or hide progress.
        Object object = response.getData();
        FindMyVehicle.setVehicles(vehicle, (ArrayList<LiveTrackingVehicleFind>) object);
    }
    
    @Override
    public void onSubscribe(Disposable d) {
    }
    
    @Override
    public void onError(Throwable e) {
        vehicle.setLoading(false);
        vehicle.hideProgress();
        // Log.e throws on a null message
        Log.e("error", String.valueOf(e.getMessage()));
    }
}
