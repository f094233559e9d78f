/*
 * Fills AmbicaDashboard's vgDashboard from the inflated view and clears it on unbind.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltator.indiabesttrack.vts.R;

public class AmbicaDashboard_ViewBinding implements Unbinder {
  private AmbicaDashboard fragment;

  public AmbicaDashboard_ViewBinding(AmbicaDashboard fragment, View source) {
    this.fragment = fragment;
    // Fails with an exception if vg_dashboard is missing or is not a RelativeLayout.
    fragment.vgDashboard = Utils.findRequiredViewAsType(source, R.id.vg_dashboard, "field 'vgDashboard'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AmbicaDashboard tarcker = fragment;
    // A second unbind throws.
    if (tarcker == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    tarcker.vgDashboard = null;
  }
}
