/*
 * Forwards clicks on the dashboard's total image to EyeslineDashboard.onViewClicked, and the
 * debouncing base class drops repeat clicks that arrive in quick succession.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TotalImageClickListener extends DebouncingOnClickListener {
  final EyeslineDashboard_ViewBinding binding;

  final EyeslineDashboard dashboard;

  TotalImageClickListener(EyeslineDashboard_ViewBinding binding, EyeslineDashboard dashboard) {
    this.binding = binding;
    this.dashboard = dashboard;
  }

  @Override
  public void doClick(View view) {
    dashboard.onViewClicked(view);
  }
}
