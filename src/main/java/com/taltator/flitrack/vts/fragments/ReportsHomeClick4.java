/*
 * Hands each debounced click to ReportsHome.onViewClicked along with its view; the ButterKnife
 * base class drops rapid repeats before doClick is ever called.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportsHomeClick4 extends DebouncingOnClickListener {
  final ReportsHome_ViewBinding binding;

  final ReportsHome target;

  ReportsHomeClick4(final ReportsHome_ViewBinding binding, final ReportsHome target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(final View view) {
    target.onViewClicked(view);
  }
}
