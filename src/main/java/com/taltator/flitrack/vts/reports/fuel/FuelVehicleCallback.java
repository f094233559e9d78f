/*
 * Handles the server's answer to a vehicle-list request for a FuelGraphFragment. It hides the
 * fragment's progress bar, rebuilds the fragment's vehicle id and number lists, binds the numbers
 * to the vehicle spinner, and then either shows the no-data text or asks the fragment to load a
 * graph. Any failure, from the network or the server, ends in the fragment's server-error message.
 */
package com.taltator.flitrack.vts.reports.fuel;

import android.view.View;
import android.widget.ArrayAdapter;

import com.google.gson.JsonObject;
import com.taltator.flitrack.vts.remote.DashboardResponse;
import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the fuel graph's vehicle choice and draws the first vehicle's graph.
 */
class FuelVehicleCallback implements Callback<DashboardResponse> {
    final FuelGraphFragment fragment;

    FuelVehicleCallback(FuelGraphFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        fragment.progressBar.setVisibility(View.GONE);
        DashboardResponse body = response.body();
        if (body == null || !body.isSuccess()) {
            fragment.showServerError();
            return;
        }
        // Clearing first stops a repeated request from appending to the previous list. The two
        // lists stay index-aligned, so spinner position i matches vehicleIds[i]. Each row must
        // carry both VEHICLEID and VEHICLENO.
        fragment.vehicleIds.clear();
        fragment.vehicleNumbers.clear();
        for (JsonObject row : body.data) {
            fragment.vehicleIds.add(row.get("VEHICLEID").getAsInt());
            fragment.vehicleNumbers.add(row.get("VEHICLENO").getAsString());
        }
        // The adapter is set even when the list is empty, so the spinner is emptied as well.
        fragment.spVehicle.setAdapter(new ArrayAdapter<>(fragment.getHostActivity(),
                android.R.layout.simple_spinner_dropdown_item, fragment.vehicleNumbers));
        if (fragment.vehicleIds.isEmpty()) {
            fragment.tvNoData.setText(R.string.no_data);
            fragment.tvNoData.setVisibility(View.VISIBLE);
        } else {
            fragment.loadGraph("Open");
        }
    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.showServerError();
    }
}
