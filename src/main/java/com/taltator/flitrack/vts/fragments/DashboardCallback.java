/*
 * Receives the Retrofit result of the request started in DashboardFragment.loadDashboard and
 * writes it back into that fragment. On a SUCCESS body it copies six count strings from the first
 * data element into the fragment's package-private fields, then calls showCounts to reveal them. A
 * network failure, a non-SUCCESS status, a null body or an exception while reading the body hides
 * progress and shows an error message instead.
 */
package com.taltator.flitrack.vts.fragments;

import android.util.Log;

import com.taltator.flitrack.vts.remote.DashboardResponse;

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
        this.fragment.showMessage(this.fragment.getBaseActivity().getString(R.string.oops_something_wrong_server));
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        String string;
        // This runs before the body is checked, so any HTTP response, even an error one, clears
        // the saved filter and sets needsLoad to false. Only onFailure leaves needsLoad true, so
        // the next onResume sends the full parameters again.
        this.fragment.getSessionHelper().setDashboardFilter("");
        this.fragment.needsLoad = false;
        Log.e("getDashboardData", "" + response.body());
        this.fragment.showProgress(false);
        DashboardFragment dashboardFragment;
        try {
            DashboardResponse body = response.body();
            if (body != null) {
                if (body.status.equals("SUCCESS")) {
                    // With an empty data list the count fields keep their previous values, which
                    // start as "0". showCounts still runs, so the old numbers are shown again.
                    if (body.data.size() > 0) {
                        com.google.gson.JsonObject counts = body.data.get(0);
                        this.fragment.runningCount = counts.get("RUNNING").getAsString();
                        this.fragment.stopCount = counts.get("STOP").getAsString();
                        this.fragment.inactiveCount = counts.get("INACTIVE").getAsString();
                        this.fragment.idleCount = counts.get("IDLE").getAsString();
                        this.fragment.nodataCount = counts.get("NODATA").getAsString();
                        this.fragment.alertsCount = counts.get("ALERTS").getAsString();
                    }
                    // Returning here skips the shared error message below, which the other two
                    // branches reach through dashboardFragment and string.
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
