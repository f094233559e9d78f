/*
 * Handles the dashboard count response for DashboardFragment2 and fills its six count labels
 * without drawing a chart. On a SUCCESS body, it copies RUNNING, STOP, INACTIVE, IDLE, NODATA and
 * TOTAL from the first data row into the fragment's fields, then writes each field to its label. A
 * null body, a non-SUCCESS status or a failed call shows the server-error message. The progress
 * bar is hidden in both callbacks. A missing key throws inside the try block, which prints the
 * exception and skips the label updates.
 */
package com.taltator.flitrack.vts.fragments;

import android.util.Log;
import android.view.View;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.google.gson.JsonObject;
import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IndianDashboardCountCallback implements Callback<DashboardResponse> {

    final DashboardFragment2 dashboard;

    IndianDashboardCountCallback(DashboardFragment2 dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        dashboard.getHomeActivity().setSubtitle("");
        // overviewMode is cleared before the body is checked, so an error response clears it as
        // well. onFailure leaves it untouched.
        dashboard.overviewMode = false;
        dashboard.progressBar.setVisibility(View.INVISIBLE);
        Log.e("getDashboardData", "" + response.body());
        try {
            DashboardResponse post = response.body();
            if (post != null) {
                if (post.status.equals("SUCCESS")) {
                    // With an empty data list, the labels are rewritten with whatever counts the
                    // fields already held.
                    if (post.data.size() > 0) {
                        JsonObject element = post.data.get(0);
                        dashboard.runningCount = element.get("RUNNING").getAsString();
                        dashboard.stopCount = element.get("STOP").getAsString();
                        dashboard.inactiveCount = element.get("INACTIVE").getAsString();
                        dashboard.idleCount = element.get("IDLE").getAsString();
                        dashboard.noDataCount = element.get("NODATA").getAsString();
                        dashboard.totalCount = element.get("TOTAL").getAsString();
                    }
                    dashboard.totalText.setText(dashboard.totalCount);
                    dashboard.runningText.setText(dashboard.runningCount);
                    dashboard.stopText.setText(dashboard.stopCount);
                    dashboard.idleText.setText(dashboard.idleCount);
                    dashboard.inactiveText.setText(dashboard.inactiveCount);
                    dashboard.noDataText.setText(dashboard.noDataCount);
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
        dashboard.progressBar.setVisibility(View.INVISIBLE);
        dashboard.showMessage(dashboard.getActivityContext().getString(R.string.oops_something_wrong_server));
    }
}
