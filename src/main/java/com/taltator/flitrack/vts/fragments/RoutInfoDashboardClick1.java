/*
 * Forwards a debounced click to RoutInfoDashboard.onViewClicked with the clicked view;
 * ButterKnife's DebouncingOnClickListener base suppresses rapid repeat clicks before doClick runs.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RoutInfoDashboardClick1 extends DebouncingOnClickListener {
  final RoutInfoDashboard_ViewBinding binding;

  final RoutInfoDashboard target;

  RoutInfoDashboardClick1(final RoutInfoDashboard_ViewBinding binding, final RoutInfoDashboard target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(final View view) {
    target.onViewClicked(view);
  }
}
