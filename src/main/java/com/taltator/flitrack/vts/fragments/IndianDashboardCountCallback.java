package com.taltator.flitrack.vts.fragments;

import android.util.Log;
import android.view.View;

import app.network.api.model.response.DashboardResponse;

import com.google.gson.JsonObject;
import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that shows the status counts as text only, with no chart, on a
 * DashboardFragment2.
 */
class IndianDashboardCountCallback implements Callback<DashboardResponse> {

    final DashboardFragment2 dashboard;

    IndianDashboardCountCallback(DashboardFragment2 dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        dashboard.getHomeActivity().setSubtitle("");
        dashboard.loading = false;
        // Loading state is reset before the body is checked, so a failed or empty response does
        // not leave the screen stuck loading.
        dashboard.progressBar.setVisibility(View.INVISIBLE);
        Log.e("getDashboardData", "" + response.a());
        try {
            DashboardResponse post = response.a();
            if (post != null) {
                if (post.status.equals("SUCCESS")) {
                    // When the list is empty the labels are set to whatever counts were stored
                    // before.
                    if (post.data.size() > 0) {
                        JsonObject element = post.data.get(0);
                        dashboard.runningCount = element.a("RUNNING").i();
                        dashboard.stopCount = element.a("STOP").i();
                        dashboard.inactiveCount = element.a("INACTIVE").i();
                        dashboard.idleCount = element.a("IDLE").i();
                        dashboard.noDataCount = element.a("NODATA").i();
                        dashboard.totalCount = element.a("TOTAL").i();
                    }
                    dashboard.tvTotal.setText(dashboard.totalCount);
                    dashboard.tvRunning.setText(dashboard.runningCount);
                    dashboard.tvStop.setText(dashboard.stopCount);
                    dashboard.tvIdle.setText(dashboard.idleCount);
                    dashboard.tvInactive.setText(dashboard.inactiveCount);
                    dashboard.tvNoData.setText(dashboard.noDataCount);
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
        dashboard.showMessage(dashboard.getActivityContext().getString(R.string.oops_something_wrong_server));
    }
}
