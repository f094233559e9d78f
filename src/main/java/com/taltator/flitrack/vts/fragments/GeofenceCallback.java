/*
 * Handles the geofence list response for LiveTrackingFragment. It hides the progress dialog,
 * stores the list on the fragment and applies the saved geofence on/off preference. It then saves
 * the same list as a JSON string through setGeofenceData.
 */
package com.taltator.flitrack.vts.fragments;

import app.presenter.BaseCallback;
import app.presenter.LoadView;
import com.taltator.flitrack.vts.remote.ApiResponse;

import com.google.gson.Gson;
import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.models.GeofenceDataBean;

import java.util.ArrayList;

public final class GeofenceCallback extends BaseCallback<ApiResponse<ArrayList<GeofenceDataBean>>> {
    final LiveTrackingFragment owner;

    GeofenceCallback(LiveTrackingFragment owner, LoadView view) {
        super(view);
        this.owner = owner;
    }

    @Override
    public void handleResult(ApiResponse<ArrayList<GeofenceDataBean>> response) {
        ArrayList arrayList = null;
        owner.hideProgressDialog();
        // A null response leaves geofenceList null.
        this.owner.geofenceList = response != null ? (ArrayList) response.getData() : null;
        AppPreferences helper = this.owner.getHelper();
        // Called only after the new list has been stored on the fragment.
        this.owner.applyGeofenceState(helper.isGeofenceEnabled());
        Gson gson = new Gson();
        if(response != null){
            arrayList = (ArrayList) response.getData();}
        // Gson turns a null list into the string "null", which is what gets saved for a null
        // response.
        String geofenceString = gson.toJson(arrayList);

        owner.getHelper().setGeofenceData(geofenceString);
    }

}
