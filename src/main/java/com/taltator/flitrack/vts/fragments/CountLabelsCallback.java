/*
 * Handles the Retrofit reply to the dashboard request for AmbicaDashboard and keeps the counts as
 * strings. On a response it clears the session filter, marks the initial load done and hides the
 * progress bar before parsing, so this happens even for error bodies. A failure only hides the bar
 * and shows the server error. A missing body or non-SUCCESS status shows the same message, while
 * parse exceptions are only printed.
 */
package com.taltator.flitrack.vts.fragments;

import android.util.Log;
import android.view.View;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores the count fields of the first response row in AmbicaDashboard and lets updateCounts show
 * them.
 */
class CountLabelsCallback implements Callback<DashboardResponse> {
  final AmbicaDashboard dashboard;

  CountLabelsCallback(final AmbicaDashboard dashboard) {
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
    this.dashboard.getSessionHelper().setFilter("");
    this.dashboard.initialLoad = false;
    this.dashboard.progressBar.setVisibility(View.INVISIBLE);
    // Retrofit gives a null body for a non-2xx HTTP code, and that case ends in the no-body error
    // branch below.
    Log.e("getDashboardData", "" + response.body());
    try {
      final DashboardResponse body = response.body();
      if (body != null) {
        if (body.status.equals("SUCCESS")) {
          // With an empty data list the earlier counts stay and updateCounts shows them again.
          if (body.data.size() > 0) {
            final com.google.gson.JsonObject row = body.data.get(0);
            // getAsString turns a JSON number such as 12 into "12"; a missing key makes get return
            // null, and the exception is only printed, so updateCounts is not called.
            this.dashboard.runningCount = row.get("RUNNING").getAsString();
            this.dashboard.stopCount = row.get("STOP").getAsString();
            this.dashboard.inactiveCount = row.get("INACTIVE").getAsString();
            this.dashboard.idleCount = row.get("IDLE").getAsString();
            this.dashboard.noDataCount = row.get("NODATA").getAsString();
            this.dashboard.totalCount = row.get("TOTAL").getAsString();
            this.dashboard.alertCount = row.get("ALERTS").getAsString();
          }
          this.dashboard.updateCounts();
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
