/*
 * Forwards each click to EyeslineDashboard.onViewClicked, with DebouncingOnClickListener ignoring
 * rapid repeat clicks.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EyeslineFilterClickListener extends DebouncingOnClickListener {
  final EyeslineDashboard_ViewBinding binding;

  final EyeslineDashboard dashboard;

  EyeslineFilterClickListener(EyeslineDashboard_ViewBinding binding, EyeslineDashboard dashboard) {
    this.binding = binding;
    this.dashboard = dashboard;
  }

  @Override
  public void doClick(View view) {
    // onViewClicked gets the clicked view and can branch on it.
    dashboard.onViewClicked(view);
  }
}
