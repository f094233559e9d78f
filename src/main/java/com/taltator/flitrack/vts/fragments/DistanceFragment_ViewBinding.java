/*
 * Binds DistanceFragment's list, empty-state text and progress bar from the inflated layout, and
 * nulls those fields again on unbind.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltator.indiabesttrack.vts.R;

public class DistanceFragment_ViewBinding implements Unbinder {
  private DistanceFragment target;

  /**
   * Each lookup throws IllegalStateException, naming the quoted field, if its id is missing from
   * source.
   */
  public DistanceFragment_ViewBinding(DistanceFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DistanceFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNoData = null;
    target.progressBar = null;
  }
}
