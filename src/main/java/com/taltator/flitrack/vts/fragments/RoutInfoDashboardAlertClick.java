/*
 * Passes a click on the alert view to RoutInfoDashboard.onCLickAlert with that view; ButterKnife's
 * DebouncingOnClickListener base drops rapid repeat clicks before doClick is called.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RoutInfoDashboardAlertClick extends DebouncingOnClickListener {
  final RoutInfoDashboard_ViewBinding binding;

  final RoutInfoDashboard target;

  RoutInfoDashboardAlertClick(final RoutInfoDashboard_ViewBinding binding, final RoutInfoDashboard target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(final View view) {
    target.onCLickAlert(view);
  }
}
