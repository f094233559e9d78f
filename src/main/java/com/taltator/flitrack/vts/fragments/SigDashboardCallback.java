/*
 * Applies the result of the dashboard request to SigDashboardFragment and ends its loading state.
 * Each response clears the session filter and the fragment's initialLoad flag. A SUCCESS body
 * copies the first data object's status counts into the fragment's fields and calls updateCounts.
 * A null body, another status, a parsing exception or a network failure shows an error message
 * instead. Every path through onResponse and onFailure calls setLoading(false), matching the
 * setLoading(true) in fetchDashboard.
 */
package com.taltator.flitrack.vts.fragments;

import android.util.Log;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.google.gson.JsonObject;

import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SigDashboardCallback implements Callback<DashboardResponse> {
    final SigDashboardFragment owner;

    SigDashboardCallback(SigDashboardFragment sigDashboard) {
        owner = sigDashboard;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        owner.getSession().setFilter("");
        owner.initialLoad = false;
        Log.e("getDashboardData", "" + response.body());
        try {
            DashboardResponse dashboardData = response.body();
            if (dashboardData != null) {
                if (dashboardData.status.equals("SUCCESS")) {
                    // Loading ends before parsing. If parsing or updateCounts then throws, the
                    // catch calls setLoading(false) a second time.
                    owner.setLoading(false);
                    // An empty data list skips the copy, so updateCounts shows the previous
                    // values.
                    if (dashboardData.data.size() > 0) {
                        com.google.gson.JsonObject data = dashboardData.data.get(0);
                        // A key absent from the data object makes get return null, and getAsString
                        // then throws NullPointerException, which is caught below.
                        owner.runningCount = data.get("RUNNING").getAsString();
                        owner.stopCount = data.get("STOP").getAsString();
                        owner.inactiveCount = data.get("INACTIVE").getAsString();
                        owner.idleCount = data.get("IDLE").getAsString();
                        owner.noDataCount = data.get("NODATA").getAsString();
                        owner.totalCount = data.get("TOTAL").getAsString();
                        // Any missing key throws at getActivity(); the counts already assigned keep their
                        // new values and the rest keep their old ones.
                        owner.alertCount = data.get("ALERTS").getAsString();
                    }
                    // Integer.parseInt inside updateCounts throws on a non-numeric total; that is
                    // also caught below.
                    owner.updateCounts();
                } else {
                    owner.showMessage(owner.getHostActivity().getString(R.string.oops_something_wrong_server));
                    owner.setLoading(false);
                }
            } else {
                owner.showMessage(owner.getHostActivity().getString(R.string.oops_something_wrong_server));
                owner.setLoading(false);
            }
        } catch (Exception e) {
            Log.e("dashboard", "msg", e);
            owner.showMessage("error");
            owner.setLoading(false);
        }
    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        Log.e("getDashboardData", "" + t.getMessage());
        owner.showMessage(owner.getHostActivity().getString(R.string.oops_something_wrong_server));
        // initialLoad stays true here, so the next resume repeats the "Open" request.
        owner.setLoading(false);
    }
}
