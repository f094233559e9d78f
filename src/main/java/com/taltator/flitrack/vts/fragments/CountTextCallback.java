/*
 * Handles the Retrofit reply to the dashboard request for AditiDashboard. It copies the first data
 * row's counts as strings and writes them straight into the fragment's seven count TextViews.
 * Before parsing, a response turns overviewEnabled off, clears the session filter and hides the
 * progress bar. A failure only hides the bar and shows the server error. Missing bodies and
 * non-SUCCESS statuses show the server error, and parse exceptions are only printed.
 */
package com.taltator.flitrack.vts.fragments;

import android.util.Log;
import android.view.View;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CountTextCallback implements Callback<DashboardResponse> {
  final AditiDashboard dashboard;

  CountTextCallback(final AditiDashboard dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public void onFailure(final Call<DashboardResponse> call, final Throwable t) {
    // On failure the progress bar is hidden, as on a response, and the error is shown.
    Log.e("getDashboardData", "" + t.getMessage());
    this.dashboard.progressBar.setVisibility(View.INVISIBLE);
    this.dashboard.showError(this.dashboard.getBaseActivity().getString(R.string.oops_something_wrong_server));
  }

  @Override
  public void onResponse(final Call<DashboardResponse> call, final Response<DashboardResponse> response) {
    // Set before any body check, so even an error reply turns overview off.
    this.dashboard.overviewEnabled = false;
    this.dashboard.getSessionHelper().setFilter("");
    // INVISIBLE, so the bar keeps its space in the layout.
    this.dashboard.progressBar.setVisibility(View.INVISIBLE);
    Log.e("getDashboardData", "" + response.body());
    try {
      final DashboardResponse body = response.body();
      if (body != null) {
        if (body.status.equals("SUCCESS")) {
          // An empty data list leaves the earlier strings, which are then written to the views
          // again.
          if (body.data.size() > 0) {
            final com.google.gson.JsonObject row = body.data.get(0);
            this.dashboard.runningCount = row.get("RUNNING").getAsString();
            this.dashboard.stopCount = row.get("STOP").getAsString();
            this.dashboard.inactiveCount = row.get("INACTIVE").getAsString();
            this.dashboard.idleCount = row.get("IDLE").getAsString();
            this.dashboard.noDataCount = row.get("NODATA").getAsString();
            this.dashboard.totalCount = row.get("TOTAL").getAsString();
            this.dashboard.alertCount = row.get("ALERTS").getAsString();
          }
          // The views are set only after all seven fields are assigned, so a parse failure partway
          // leaves the views unchanged while some fields already hold new values.
          this.dashboard.totalView.setText(this.dashboard.totalCount);
          this.dashboard.runningView.setText(this.dashboard.runningCount);
          this.dashboard.stopView.setText(this.dashboard.stopCount);
          this.dashboard.idleView.setText(this.dashboard.idleCount);
          this.dashboard.inactiveView.setText(this.dashboard.inactiveCount);
          this.dashboard.noDataView.setText(this.dashboard.noDataCount);
          this.dashboard.alertView.setText(this.dashboard.alertCount);
        }
        else {
          this.dashboard.showError(this.dashboard.getBaseActivity().getString(R.string.oops_something_wrong_server));
        }
      }
      else {
        this.dashboard.showError(this.dashboard.getBaseActivity().getString(R.string.oops_something_wrong_server));
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
