/*
 * Applies the result of the dashboard request to DashboardFragment3. Each response first clears
 * the fragment's initialLoad flag and the session filter. A SUCCESS body then copies the status
 * counts from the first data object into the fragment's fields and calls updateCounts to redraw
 * the tiles. A null body, any other status or an exception while parsing shows an error message
 * instead, and so does a network failure in onFailure.
 */
package com.taltator.flitrack.vts.fragments;

import android.util.Log;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.google.gson.JsonObject;

import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DashboardCallback2 implements Callback<DashboardResponse> {
    final DashboardFragment3 owner;

    DashboardCallback2(DashboardFragment3 dashboard) {
        owner = dashboard;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        owner.initialLoad = false;
        owner.getSession().setFilter("");
        Log.e("getDashboardData", "" + response.body());
        try {
            DashboardResponse dashboardData = response.body();
            if (dashboardData != null) {
                if (dashboardData.status.equals("SUCCESS")) {
                    // An empty data list skips the copy, so updateCounts redraws the previous
                    // counts, which are "0" before any data has arrived.
                    if (dashboardData.data.size() > 0) {
                        com.google.gson.JsonObject data = dashboardData.data.get(0);
                        // Gson's JsonObject.get returns null for an absent key, so getAsString
                        // then throws NullPointerException. The catch below shows "error", and the
                        // counts already copied keep their new values.
                        owner.runningCount = data.get("RUNNING").getAsString();
                        owner.stopCount = data.get("STOP").getAsString();
                        owner.inactiveCount = data.get("INACTIVE").getAsString();
                        owner.idleCount = data.get("IDLE").getAsString();
                        owner.noDataCount = data.get("NODATA").getAsString();
                        owner.totalCount = data.get("TOTAL").getAsString();
                        // A missing key makes a(...) yield null, so getActivity() throws and the remaining
                        // counts keep their old values.
                        owner.alertCount = data.get("ALERTS").getAsString();
                    }
                    // updateCounts parses totalCount with Integer.parseInt, so a non-numeric total
                    // throws here and lands in the same catch.
                    owner.updateCounts();
                }else {
                    owner.showMessage(owner.getHostActivity().getString(R.string.oops_something_wrong_server));
                }
            } else {
                owner.showMessage(owner.getHostActivity().getString(R.string.oops_something_wrong_server));
            }
        } catch (Exception e) {
            Log.e("dashboard", "msg", e);
            owner.showMessage("error");
        }
    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        Log.e("getDashboardData", "" + t.getMessage());
        // onFailure leaves initialLoad set, so the next resume sends the "Open" request again.
        owner.showMessage(owner.getHostActivity().getString(R.string.oops_something_wrong_server));
    }
}
