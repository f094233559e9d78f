/*
 * Sends each click to EyeslineDashboard.onViewClicked; DebouncingOnClickListener suppresses quick
 * repeated clicks.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EyeslineRefreshClickListener extends DebouncingOnClickListener {
  final EyeslineDashboard_ViewBinding binding;

  final EyeslineDashboard dashboard;

  EyeslineRefreshClickListener(EyeslineDashboard_ViewBinding binding, EyeslineDashboard dashboard) {
    this.binding = binding;
    this.dashboard = dashboard;
  }

  @Override
  public void doClick(View view) {
    // The view itself is passed, so one handler can serve several views.
    dashboard.onViewClicked(view);
  }
}
