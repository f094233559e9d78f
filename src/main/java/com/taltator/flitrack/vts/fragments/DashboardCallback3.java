/*
 * Handles the dashboard counts response from Retrofit. On success it copies seven status counts
 * from the first data object into string fields of the EasySecureDashboard it was built with, then
 * asks the dashboard to display them. Null bodies, non-SUCCESS statuses and network failures all
 * show the server error string instead. Both callbacks stop the main panel's animation before
 * doing anything else.
 */
package com.taltator.flitrack.vts.fragments;

import android.util.Log;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.taltator.indiabesttrack.vts.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

class DashboardCallback3 implements Callback<DashboardResponse> {
    final EasySecureDashboard dashboard;

    DashboardCallback3(EasySecureDashboard easySecureDashboard) {
        dashboard = easySecureDashboard;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        // The sub-action and refreshing flag are reset before parsing, so the dashboard leaves its
        // loading state even when parsing later throws.
        dashboard.getHelper().setSubAction("");
        dashboard.refreshing = false;
        dashboard.panelMain.clearAnimation();
        Log.e("getDashboardData", "" + response.body());
        try {
            DashboardResponse dashboardBean = response.body();
            if (dashboardBean != null) {
                // A null status makes equals throw. The catch below handles it and shows "error"
                // rather than the server message.
                if (dashboardBean.status.equals("SUCCESS")) {
                    // When data is empty, the count fields keep their previous values, yet
                    // showCounts still runs and redisplays them.
                    if (dashboardBean.data.size() > 0) {
                        com.google.gson.JsonObject dashboard = dashboardBean.data.get(0);
                        // JsonObject.get returns null for a missing key, so any absent count makes
                        // getAsString throw NullPointerException and lands in the catch block.
                        this.dashboard.runningCount =  dashboard.get("RUNNING").getAsString();
                        this.dashboard.stopCount =  dashboard.get("STOP").getAsString();
                        this.dashboard.inactiveCount =  dashboard.get("INACTIVE").getAsString();
                        this.dashboard.idleCount =  dashboard.get("IDLE").getAsString();
                        this.dashboard.noDataCount =  dashboard.get("NODATA").getAsString();
                        this.dashboard.totalCount =  dashboard.get("TOTAL").getAsString();
                        this.dashboard.alertCount = dashboard.get("ALERTS").getAsString();
                    }

                    this.dashboard.showCounts();
                } else {
                    this.dashboard.showMessage(this.dashboard.getFragmentContext().getString(R.string.oops_something_wrong_server));
                }
            } else {
                this.dashboard.showMessage(this.dashboard.getFragmentContext().getString(R.string.oops_something_wrong_server));
            }
        } catch(Exception ex) {
            Log.e("dashboard", "msg", ex);
            this.dashboard.showMessage("error");
        }
    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable throwable) {
        dashboard.panelMain.clearAnimation();
        Log.e("getDashboardData", "" + throwable.getMessage());
        dashboard.showMessage(dashboard.getFragmentContext().getString(R.string.oops_something_wrong_server));
    }
}
