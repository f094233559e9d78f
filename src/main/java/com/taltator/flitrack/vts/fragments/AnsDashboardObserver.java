package com.taltator.flitrack.vts.fragments;

import android.util.Log;

import app.network.api.model.response.DashboardResponse;

import com.taltator.indiabesttrack.vts.R;

import io.reactivex.disposables.Disposable;

/**
 * Observer for the AnsDashboard request that keeps the Disposable so the fragment can cancel it.
 */
class AnsDashboardObserver implements c.b.m<DashboardResponse> {
  final AnsDashboard dashboard;

  AnsDashboardObserver(final AnsDashboard dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public void a(final Disposable disposable) {
    // The disposable is stored on the fragment, which owns the job of disposing it.
    this.dashboard.disposable = disposable;
  }

  @Override
  public void a() {
  }

  /**
   * The value 8 is View.GONE. The bar is hidden before the error is shown.
   */
  @Override
  public void a(final Throwable t) {
    this.dashboard.pbDashboard.setVisibility(8);
    Log.e("getDashboardData", "" + t.getMessage());
    this.dashboard.showError(this.dashboard.getBaseActivity().getString(R.string.oops_something_wrong_server));
  }

  @Override
  public void a(final DashboardResponse body) {
    try {
      this.dashboard.pbDashboard.setVisibility(8);
      if (body != null) {
        if (body.result.equals("SUCCESS")) {
          // With an empty data list the earlier counts stay and are redrawn.
          if (body.data.size() > 0) {
            final b.d.c.z row = body.data.get(0);
            this.dashboard.runningCount = row.a("RUNNING").e();
            this.dashboard.stopCount = row.a("STOP").e();
            this.dashboard.inactiveCount = row.a("INACTIVE").e();
            this.dashboard.idleCount = row.a("IDLE").e();
            this.dashboard.noDataCount = row.a("NODATA").e();
            this.dashboard.totalCount = row.a("TOTAL").e();
            this.dashboard.alertCount = row.a("ALERTS").e();
          }
          this.dashboard.updateLabels();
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
      // Any parsing error shows the literal text "error".
      Log.e("dashboard", "msg", ex);
      this.dashboard.showError("error");
    }
  }
}
