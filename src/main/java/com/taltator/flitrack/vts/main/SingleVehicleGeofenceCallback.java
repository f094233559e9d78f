/*
 * Applies a geofence response to the single-vehicle screen. It replaces the drawn geofences, shows
 * or hides them according to the saved preference, and stores the list as JSON in the helper.
 * Loading state is handled by the BaseCallback built with the given view.
 */
package com.taltator.flitrack.vts.main;

import com.taltator.flitrack.vts.remote.ApiResponse;
import app.presenter.BaseCallback;
import app.presenter.LoadView;

import com.google.gson.Gson;
import com.taltator.flitrack.vts.models.GeofenceDataBean;

import java.util.ArrayList;

public final class SingleVehicleGeofenceCallback extends BaseCallback<ApiResponse<ArrayList<GeofenceDataBean>>> {
    final SingleVehicleActivity activity;

    SingleVehicleGeofenceCallback(SingleVehicleActivity singleVehicleActivity, LoadView loadView) {
        super(loadView);
        this.activity = singleVehicleActivity;
    }

    @Override
    public void handleResult(ApiResponse<ArrayList<GeofenceDataBean>> apiResponse) {
        // Old shapes and markers are cleared first, so geofences removed on the server do not stay
        // on the map.
        this.activity.clearGeofenceShapes();
        this.activity.clearGeofenceMarkers();
        SingleVehicleActivity.setGeofences(this.activity, apiResponse != null ? apiResponse.getData() : null);
        this.activity.showGeofences(this.activity.getHelper().isGeofenceEnabled());
        // With a null response, Gson writes the text "null", which then replaces the stored
        // geofence data.
        String json = new Gson().toJson(apiResponse != null ? apiResponse.getData() : null);
        this.activity.getHelper().setGeofenceData(json);
    }
}
