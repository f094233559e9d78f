/*
 * Forwards clicks on the dashboard's alert group to EyeslineDashboard.onCLickAlert, and the
 * debouncing base class drops repeat clicks that arrive in quick succession.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlertClickListener extends DebouncingOnClickListener {
  final EyeslineDashboard_ViewBinding binding;

  final EyeslineDashboard dashboard;

  AlertClickListener(EyeslineDashboard_ViewBinding binding, EyeslineDashboard dashboard) {
    this.binding = binding;
    this.dashboard = dashboard;
  }

  @Override
  public void doClick(View view) {
    dashboard.onCLickAlert(view);
  }
}
