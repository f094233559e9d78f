/*
 * Handles the reply to EyeslineDashboard's dashboard request. On any HTTP response it first clears
 * the saved sub action, marks the dashboard as not loading and hides its progress. If the body's
 * status is "SUCCESS", the counts in its first data object are written to the count views and
 * turned into five pie chart entries; any other status, or a missing body, shows the server error
 * message. A network failure hides the progress and shows the same message.
 */
package com.taltator.flitrack.vts.fragments;

import android.util.Log;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;

import java.util.ArrayList;

class DashboardDataCallback implements Callback<DashboardResponse> {
    final EyeslineDashboard dashboard;

    DashboardDataCallback(EyeslineDashboard paramEyeslineDashboard) {
        this.dashboard = paramEyeslineDashboard;
    }

    @Override
    public void onResponse(final Call<DashboardResponse> call, retrofit2.Response<DashboardResponse> response) {
        this.dashboard.getPreferences().setSubAction("");
        // Stays 0 unless the first data object is read, so an empty data list gives zero counts
        // and a zero total.
        int total = 0;
        this.dashboard.isLoading = false;
        this.dashboard.showProgress(false);
        try {
            DashboardResponse dashboardResponse = response.body();
            BaseFragment fragment;
            String message;
            if (dashboardResponse != null) {
                // A null status or data list, or a missing or non-numeric key below, throws an
                // exception; the catch at the end then logs it and shows "error".
                if (dashboardResponse.status.equals("SUCCESS")) {
                    int running;
                    int stop;
                    int idle;
                    int inactive;
                    int noData;
                    int alerts;
                    if (dashboardResponse.data.size() > 0) {
                        // Only the first object is read, and each of the seven keys must be
                        // present; for example, {"RUNNING":3,"STOP":2,...,"TOTAL":10,"ALERTS":1}
                        // puts "3" in tvRunning.
                        com.google.gson.JsonObject counts = dashboardResponse.data.get(0);
                        running = counts.get("RUNNING").getAsInt();
                        stop = counts.get("STOP").getAsInt();
                        idle = counts.get("IDLE").getAsInt();
                        inactive = counts.get("INACTIVE").getAsInt();
                        noData = counts.get("NODATA").getAsInt();
                        total = counts.get("TOTAL").getAsInt();
                        alerts = counts.get("ALERTS").getAsInt();
                    } else {
                        running = 0;
                        stop = 0;
                        idle = 0;
                        inactive = 0;
                        noData = 0;
                        alerts = 0;
                    }
                    this.dashboard.totalVehicles = total;
                    this.dashboard.tvRunning.setText(String.valueOf(running));
                    this.dashboard.tvStop.setText(String.valueOf(stop));
                    this.dashboard.tvIdle.setText(String.valueOf(idle));
                    this.dashboard.tvInactive.setText(String.valueOf(inactive));
                    this.dashboard.tvNoData.setText(String.valueOf(noData));
                    this.dashboard.tvAlert.setText(String.valueOf(alerts));
                    // Each slice's value is that count's percentage of the total from
                    // getPercentage. Its data tag, 1 to 5, records the order running, stop, idle,
                    // inactive, no data; alerts are not charted.
                    ArrayList list = new ArrayList<>();
                    list.add(new com.github.mikephil.charting.data.PieEntry(this.dashboard.getPercentage(running, total), Integer.valueOf(1)));
                    list.add(new com.github.mikephil.charting.data.PieEntry(this.dashboard.getPercentage(stop, total), Integer.valueOf(2)));
                    list.add(new com.github.mikephil.charting.data.PieEntry(this.dashboard.getPercentage(idle, total), Integer.valueOf(3)));
                    list.add(new com.github.mikephil.charting.data.PieEntry(this.dashboard.getPercentage(inactive, total), Integer.valueOf(4)));
                    list.add(new com.github.mikephil.charting.data.PieEntry(this.dashboard.getPercentage(noData, total), Integer.valueOf(5)));
                    this.dashboard.setChartData(list, total);
                    return;
                }
                // A non-SUCCESS status and a missing body both lead to the same message.
                fragment = this.dashboard;
                message = this.dashboard.getAppContext().getString(R.string.oops_something_wrong_server);
            } else {
                fragment = this.dashboard;
                message = this.dashboard.getAppContext().getString(R.string.oops_something_wrong_server);
            }
            fragment.showError(message);
        } catch (Exception exception) {
            Log.e("dashboard", "msg", exception);
            this.dashboard.showError("error");
        }
    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable paramThrowable) {
        this.dashboard.showProgress(false);
        // A null throwable message is appended as "null", so the log line is never empty.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("");
        stringBuilder.append(paramThrowable.getMessage());
        Log.e("getDashboardData", stringBuilder.toString());
        this.dashboard.showError(this.dashboard.getAppContext().getString(R.string.oops_something_wrong_server));
    }
}
