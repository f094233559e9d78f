/*
 * Handles the Retrofit reply to RoutInfoDashboard's dashboard request and turns the first data row
 * into int counts and four pie slices. A response first clears the session filter, ends firstLoad,
 * hides progress and zeroes every count, so an empty or non-SUCCESS reply shows zeros rather than
 * old values. On SUCCESS it builds running, stop, idle and a combined no-data slice, each sized by
 * calculatePercent against the row total, and passes them to drawPieChart. updateLabels then runs
 * unless an exception occurred.
 */
package com.taltator.flitrack.vts.fragments;

import android.util.Log;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.github.mikephil.charting.data.PieEntry;
import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

class RoutInfoDashboardCallback implements Callback<DashboardResponse> {
  final RoutInfoDashboard dashboard;

  RoutInfoDashboardCallback(final RoutInfoDashboard dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public void onFailure(final Call<DashboardResponse> call, final Throwable t) {
    this.dashboard.showProgress(false);
    Log.e("getDashboardData", "" + t.getMessage());
    this.dashboard.showError(this.dashboard.getBaseActivity().getString(R.string.oops_something_wrong_server));
  }

  @Override
  public void onResponse(final Call<DashboardResponse> call, final Response<DashboardResponse> response) {
    this.dashboard.getSessionHelper().setFilter("");
    this.dashboard.firstLoad = false;
    this.dashboard.showProgress(false);
    this.dashboard.runningCount = 0;
    this.dashboard.stopCount = 0;
    this.dashboard.idleCount = 0;
    this.dashboard.noDataCount = 0;
    this.dashboard.noSignalCount = 0;
    this.dashboard.extraCount = 0;
    this.dashboard.alertCount = 0;
    try {
      final DashboardResponse body = response.body();
      if (body != null) {
        // A non-SUCCESS status shows no error here; the zeroed counts still reach updateLabels
        // below.
        if (body.status.equals("SUCCESS")) {
          if (body.data.size() > 0) {
            final com.google.gson.JsonObject row = body.data.get(0);
            this.dashboard.runningCount = row.get("RUNNING").getAsInt();
            this.dashboard.stopCount = row.get("STOP").getAsInt();
            this.dashboard.idleCount = row.get("IDLE").getAsInt();
            // Fields and keys do not match by name: INACTIVE goes to noDataCount, NODATA to
            // noSignalCount and TOTAL to extraCount.
            this.dashboard.noDataCount = row.get("INACTIVE").getAsInt();
            this.dashboard.noSignalCount = row.get("NODATA").getAsInt();
            this.dashboard.extraCount = row.get("TOTAL").getAsInt();
            this.dashboard.alertCount = row.get("ALERTS").getAsInt();
          }
          // totalCount copies extraCount, the row's TOTAL, and stays 0 when the data list is
          // empty.
          this.dashboard.totalCount = this.dashboard.extraCount;
          final ArrayList<PieEntry> list = new ArrayList<PieEntry>();
          list.add(new PieEntry(this.dashboard.calculatePercent(this.dashboard.runningCount, this.dashboard.extraCount), this.dashboard.getString(R.string.running), this.dashboard.runningCount));
          list.add(new PieEntry(this.dashboard.calculatePercent(this.dashboard.stopCount, this.dashboard.extraCount), this.dashboard.getString(R.string.stop), this.dashboard.stopCount));
          list.add(new PieEntry(this.dashboard.calculatePercent(this.dashboard.idleCount, this.dashboard.extraCount), this.dashboard.getString(R.string.idle), this.dashboard.idleCount));
          // The fourth slice joins INACTIVE and NODATA: with INACTIVE 2, NODATA 3 and TOTAL 20, it
          // gets calculatePercent(5, 20) and 5 as its data.
          list.add(new PieEntry(this.dashboard.calculatePercent(this.dashboard.noDataCount + this.dashboard.noSignalCount, this.dashboard.extraCount), this.dashboard.getString(R.string.no_data), this.dashboard.noDataCount + this.dashboard.noSignalCount));
          this.dashboard.drawPieChart(list);
        }
      }
      else {
        this.dashboard.showError(this.dashboard.getBaseActivity().getString(R.string.oops_something_wrong_server));
      }
      // Runs on both the SUCCESS and the other-status paths, but not after an exception, which the
      // catch reports as "error".
      this.dashboard.updateLabels();
    }
    catch (Exception ex) {
      Log.e("dashboard", "msg", ex);
      this.dashboard.showError("error");
    }
  }
}
