/*
 * Same forwarding as its sibling listener: each debounced click reaches AnsDashboard.onViewClicked
 * with the clicked view, and the target tells the views apart.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnsDashboardClick2 extends DebouncingOnClickListener {
  final AnsDashboard_ViewBinding binding;

  final AnsDashboard target;

  AnsDashboardClick2(final AnsDashboard_ViewBinding binding, final AnsDashboard target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(final View view) {
    target.onViewClicked(view);
  }
}
