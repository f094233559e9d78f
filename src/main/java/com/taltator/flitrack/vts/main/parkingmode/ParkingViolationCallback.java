/*
 * Turns each row of a successful violation response into one notification through the service;
 * each row is named by its OBJECTNAME value.
 */
package com.taltator.flitrack.vts.main.parkingmode;

import com.google.gson.JsonObject;
import com.taltator.flitrack.vts.remote.DashboardResponse;
import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server's answer to a parking check: one row per parked vehicle that has left its place.
 */
class ParkingViolationCallback implements Callback<DashboardResponse> {
    final ParkingService service;

    ParkingViolationCallback(ParkingService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        DashboardResponse body = response.body();
        // A missing body, a failure flag or missing data produces no notification.
        if (body == null || !body.isSuccess() || body.data == null) return;
        for (JsonObject row : body.data) {
            service.notifyViolation(service.getString(R.string.parking_violation_text, row.get("OBJECTNAME").getAsString()));
        }
    }

    /**
     * Failures are dropped; the next timer tick simply asks again.
     */
    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
    }
}
