/*
 * Click listener for EyeslineDashboard that passes each click to onViewClicked;
 * DebouncingOnClickListener drops rapid repeat clicks.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EyeslineCardClickListener extends DebouncingOnClickListener {
  final EyeslineDashboard_ViewBinding binding;

  final EyeslineDashboard dashboard;

  EyeslineCardClickListener(EyeslineDashboard_ViewBinding binding, EyeslineDashboard dashboard) {
    this.binding = binding;
    this.dashboard = dashboard;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is passed on so onViewClicked can tell which view was tapped.
    dashboard.onViewClicked(view);
  }
}
