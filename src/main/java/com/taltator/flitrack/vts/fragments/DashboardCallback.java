package com.taltator.flitrack.vts.fragments;

import android.util.Log;

import app.network.api.model.response.DashboardResponse;

import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DashboardCallback implements Callback<DashboardResponse> {
    final DashboardFragment fragment;

    DashboardCallback(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable th) {
        this.fragment.showProgress(false);
        Log.e("getDashboardData", "" + th.getMessage());
        DashboardFragment dashboardFragment = this.fragment;
        dashboardFragment.showMessage(dashboardFragment.getBaseActivity().getString(R.string.oops_something_wrong_server));
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        String string;
        // Clears the saved dashboard filter and marks the first load done, so later resumes call
        // loadDashboard with null arguments.
        this.fragment.getSessionHelper().setDashboardFilter("");
        this.fragment.needsLoad = false;
        Log.e("getDashboardData", "" + response.body());
        this.fragment.showProgress(false);
        DashboardFragment dashboardFragment;
        try {
            DashboardResponse body = response.body();
            if (body != null) {
                if (body._act.equals("SUCCESS")) {
                    // An empty _responseObj leaves the previous counts in place, but showCounts
                    // still reveals them.
                    if (body._responseObj.size() > 0) {
                        // Only the first element holds the counts; a missing key makes a() return
                        // null and the exception path shows "error".
                        b.d.c.z counts = body._responseObj.get(0);
                        this.fragment.runningCount = counts.a("RUNNING").i();
                        this.fragment.stopCount = counts.a("STOP").i();
                        this.fragment.inactiveCount = counts.a("INACTIVE").i();
                        this.fragment.idleCount = counts.a("IDLE").i();
                        this.fragment.nodataCount = counts.a("NODATA").i();
                        this.fragment.alertsCount = counts.a("ALERTS").i();
                    }
                    this.fragment.showCounts();
                    return;
                }
                this.fragment.showProgress(false);
                dashboardFragment = this.fragment;
                string = dashboardFragment.getBaseActivity().getString(R.string.oops_something_wrong_server);
            } else {
                dashboardFragment = this.fragment;
                string = dashboardFragment.getBaseActivity().getString(R.string.oops_something_wrong_server);
            }
            dashboardFragment.showMessage(string);
        } catch (Exception e2) {
            this.fragment.showProgress(false);
            Log.e("dashboard", "msg", e2);
            this.fragment.showMessage("error");
        }
    }
}
