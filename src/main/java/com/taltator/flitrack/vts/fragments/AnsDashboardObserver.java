/*
 * Receives the RxJava dashboard stream for AnsDashboard. It hands the subscription to the
 * fragment, copies the first data row's counts into the fragment's int fields and asks
 * updateCounts to show them. A missing body or a non-SUCCESS status shows the server error message
 * instead. The progress bar pbDashboard is hidden on both a value and an error, and onComplete
 * does nothing.
 */
package com.taltator.flitrack.vts.fragments;

import android.util.Log;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.taltator.indiabesttrack.vts.R;

import io.reactivex.disposables.Disposable;
import android.view.View;

class AnsDashboardObserver implements io.reactivex.Observer<DashboardResponse> {
  final AnsDashboard dashboard;

  AnsDashboardObserver(final AnsDashboard dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public void onSubscribe(final Disposable disposable) {
    // Kept on the fragment, so the fragment holds the handle to this subscription; RxJava calls
    // onSubscribe before any onNext or onError.
    this.dashboard.disposable = disposable;
  }

  @Override
  public void onComplete() {
  }

  @Override
  public void onError(final Throwable t) {
    this.dashboard.pbDashboard.setVisibility(View.GONE);
    Log.e("getDashboardData", "" + t.getMessage());
    this.dashboard.showError(this.dashboard.getBaseActivity().getString(R.string.oops_something_wrong_server));
  }

  @Override
  public void onNext(final DashboardResponse body) {
    try {
      this.dashboard.pbDashboard.setVisibility(View.GONE);
      if (body != null) {
        // A body whose status is null throws here and lands in the catch, which shows the plain
        // "error" text rather than the server message.
        if (body.status.equals("SUCCESS")) {
          // getAsInt throws on a missing key, because get returns null, or on a non-numeric value;
          // the catch then shows "error", and fields assigned before the failure keep their new
          // values.
          if (body.data.size() > 0) {
            final com.google.gson.JsonObject row = body.data.get(0);
            this.dashboard.runningCount = row.get("RUNNING").getAsInt();
            this.dashboard.stopCount = row.get("STOP").getAsInt();
            this.dashboard.inactiveCount = row.get("INACTIVE").getAsInt();
            this.dashboard.idleCount = row.get("IDLE").getAsInt();
            this.dashboard.noDataCount = row.get("NODATA").getAsInt();
            this.dashboard.totalCount = row.get("TOTAL").getAsInt();
            this.dashboard.alertCount = row.get("ALERTS").getAsInt();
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
      Log.e("dashboard", "msg", ex);
      this.dashboard.showError("error");
    }
  }
}
