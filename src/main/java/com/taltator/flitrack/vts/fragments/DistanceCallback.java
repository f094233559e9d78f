/*
 * Retrofit callback for the distance summary request of DistanceFragment. On a successful body it
 * reads five fields from each JSON row into a DistanceSummaryItem, appends each to the fragment's
 * items and passes the whole list to the adapter. An empty list shows the no-data text, and a bad
 * status shows the server error message. Failures are ignored while the fragment is detached or
 * the call was cancelled.
 */
package com.taltator.flitrack.vts.fragments;

import android.util.Log;
import android.view.View;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.google.gson.JsonObject;
import com.taltator.flitrack.vts.models.DistanceSummaryItem;
import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DistanceCallback implements Callback<DashboardResponse> {

    final DistanceFragment fragment;

    DistanceCallback(DistanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call,
                           Response<DashboardResponse> response) {
        try {
            // The sub-action is cleared on every response, whatever its status.
            fragment.getHelper().setSubAction("");
            // progressBar may be null, so it is checked before use.
            if(fragment.progressBar != null)
                fragment.progressBar.setVisibility(View.INVISIBLE);
            DashboardResponse dashboardResponse = response.body();
            // The body is null for non-2xx replies, and the status check is case-sensitive; both
            // go to the server-error branch.
            if (dashboardResponse!= null && dashboardResponse.status.equals("SUCCESS")) {
                if (dashboardResponse.data.size() > 0) {

                    // A row missing any of the five keys throws here. It is caught without any
                    // message, and rows parsed before it stay in items but are never given to the
                    // adapter.
                    try {
                        fragment.tvNoData.setVisibility(View.GONE);
                        String vehicleNo, distance, vehicleType, distanceUnit;
                        int vehicleId;
                        for (int i = 0; i < dashboardResponse.data.size(); i++) {
                            JsonObject jsonObject = dashboardResponse.data.get(i);
                            vehicleNo = jsonObject.get("VEHICLE_NUMBER").getAsString();
                            distance = jsonObject.get("RUNNINGDISTANCE").getAsString();
                            vehicleId = jsonObject.get("VEHICLE_ID").getAsInt();
                            vehicleType = jsonObject.get("VEHICLE_TYPE").getAsString();
                            distanceUnit = jsonObject.get("DISTANCEUNIT").getAsString();
                            DistanceSummaryItem item = new DistanceSummaryItem(vehicleId, vehicleNo,
                                    vehicleType, distance, distanceUnit);
                            fragment.items.add(item);
                        }
                        fragment.adapter.setItems(fragment.items);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    fragment.tvNoData.setText(fragment.getAppContext().getString(R.string.no_data));
                    fragment.tvNoData.setVisibility(View.VISIBLE);
                }
            } else {
                fragment.showError(fragment.getAppContext().getString(R.string.oops_something_wrong_server));
            }
        } catch (Exception ex) {
            // Reached for failures outside row parsing, e.g. a null status or data field.
            fragment.showError("error");
            ex.printStackTrace();
            Log.e("ERROR", "exception", ex);
        }

    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        // If the fragment is detached or the call was cancelled, nothing is done, so no views of a
        // removed fragment are touched and no message is shown.
        if (fragment.isAdded()) {
            if (!call.isCanceled()) {
                fragment.progressBar.setVisibility(View.INVISIBLE);
                fragment.showError(fragment.getAppContext().getString(R.string.oops_something_wrong_server));
            }
        }
    }
}
