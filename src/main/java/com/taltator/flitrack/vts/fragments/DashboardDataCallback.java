package com.taltator.flitrack.vts.fragments;

import android.util.Log;

import app.network.api.data.model.DashboardResponse;

import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.indiabesttrack.vts.R;

import h.b_2;
import h.d_2;

import java.util.ArrayList;

/**
 * Retrofit-style callback for the dashboard counts. It writes straight into the fragment's views,
 * so the fragment's views must still exist when it runs.
 */
class DashboardDataCallback implements d_2<DashboardResponse> {
    final EyeslineDashboard dashboard;

    DashboardDataCallback(EyeslineDashboard paramEyeslineDashboard) {
        this.dashboard = paramEyeslineDashboard;
    }

    @Override
    public void a(final b_2<DashboardResponse> call, h.E<DashboardResponse> response) {
        // The sub-action is reset and loading is cleared before the result is checked, so this
        // happens on both success and error.
        this.dashboard.getPreferences().setSubAction("");
        int total = 0;
        this.dashboard.isLoading = false;
        this.dashboard.m(false);
        try {
            DashboardResponse dashboardResponse = response.a();
            BaseFragment fragment;
            String message;
            if (dashboardResponse != null) {
                if (dashboardResponse.status.equals("SUCCESS")) {
                    int running;
                    int stop;
                    int idle;
                    int inactive;
                    int noData;
                    int alerts;
                    // An empty data list shows every count as zero. total stays 0, so each
                    // getPercentage call gets a zero denominator.
                    if (dashboardResponse.data.size() > 0) {
                        // Only the first element is read. Each key must be present, or the lookup
                        // throws and the catch below shows "error".
                        b.d.c.z counts = dashboardResponse.data.get(0);
                        running = counts.a("RUNNING").e();
                        stop = counts.a("STOP").e();
                        idle = counts.a("IDLE").e();
                        inactive = counts.a("INACTIVE").e();
                        noData = counts.a("NODATA").e();
                        total = counts.a("TOTAL").e();
                        alerts = counts.a("ALERTS").e();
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
                    ArrayList list = new ArrayList<>();
                    // Chart slices are tagged 1 to 5 in the order running, stop, idle, inactive,
                    // no data. Alerts are not charted.
                    list.add(new b.c.a.a.d.q(this.dashboard.getPercentage(running, total), Integer.valueOf(1)));
                    list.add(new b.c.a.a.d.q(this.dashboard.getPercentage(stop, total), Integer.valueOf(2)));
                    list.add(new b.c.a.a.d.q(this.dashboard.getPercentage(idle, total), Integer.valueOf(3)));
                    list.add(new b.c.a.a.d.q(this.dashboard.getPercentage(inactive, total), Integer.valueOf(4)));
                    list.add(new b.c.a.a.d.q(this.dashboard.getPercentage(noData, total), Integer.valueOf(5)));
                    this.dashboard.setChartData(list, total);
                    return;
                }
                // A non-SUCCESS status and a null body lead to the same server-error message.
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
    public void a(b_2<DashboardResponse> call, Throwable paramThrowable) {
        this.dashboard.m(false);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("");
        stringBuilder.append(paramThrowable.getMessage());
        Log.e("getDashboardData", stringBuilder.toString());
        BaseFragment fragment = this.dashboard;
        fragment.showError(fragment.getAppContext().getString(R.string.oops_something_wrong_server));
    }
}
