/*
 * Handles the dashboard count response for MarutiDashboard. On a SUCCESS body, it stores seven
 * values from the first data row, the six status counts plus ALERTS, in the dashboard's fields and
 * asks the dashboard to display them with showCounts. A null body, a non-SUCCESS status or a
 * failed call shows the server-error message. Progress is hidden in both callbacks through
 * showProgress(false).
 */
package com.taltator.flitrack.vts.fragments;

import android.util.Log;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.google.gson.JsonObject;
import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MarutiDashboardCallback implements Callback<DashboardResponse> {

    final MarutiDashboard dashboard;

    MarutiDashboardCallback(MarutiDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        dashboard.getHomeActivity().setSubtitle("");
        // refresh is cleared and progress hidden before the body is read, so this happens for
        // every response, including error bodies.
        dashboard.refresh = false;
        dashboard.showProgress(false);
        Log.e("getDashboardData", "" + response.body());
        try {
            DashboardResponse post = response.body();
            if (post != null) {
                if (post.status.equals("SUCCESS")) {
                    // With an empty data list, showCounts still runs with the previously
                    // stored counts.
                    if (post.data.size() > 0) {
                        JsonObject element = post.data.get(0);
                        dashboard.runningCount = element.get("RUNNING").getAsString();
                        dashboard.stopCount = element.get("STOP").getAsString();
                        dashboard.inactiveCount = element.get("INACTIVE").getAsString();
                        dashboard.idleCount = element.get("IDLE").getAsString();
                        dashboard.noDataCount = element.get("NODATA").getAsString();
                        dashboard.totalCount = element.get("TOTAL").getAsString();
                        // ALERTS is required here as well. If it is missing, the exception is
                        // caught after the six counts were already overwritten, and showCounts is
                        // not called.
                        dashboard.alertCount = element.get("ALERTS").getAsString();
                    }
                    dashboard.showCounts();

                } else {
                    dashboard.showMessage(dashboard.getActivityContext().getString(R.string.oops_something_wrong_server));
                }
            } else {
                dashboard.showMessage(dashboard.getActivityContext().getString(R.string.oops_something_wrong_server));
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        Log.e("getDashboardData", "" + t.getMessage());
        dashboard.showProgress(false);
        dashboard.showMessage(dashboard.getActivityContext().getString(R.string.oops_something_wrong_server));
    }
}
