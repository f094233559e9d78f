/*
 * Binds WeaponTracking's tooltip views, buttons and progress bar from the inflated layout by id,
 * and clears those fields again on unbind.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.taltator.indiabesttrack.vts.R;

public class WeaponTracking_ViewBinding implements Unbinder {
  private WeaponTracking target;

  /**
   * Each lookup throws if the id is absent from source or the view is not of the given type. The
   * quoted field name appears in that error message.
   */
  public WeaponTracking_ViewBinding(WeaponTracking target, View source) {
    this.target = target;

    target.viewToolTip = Utils.findRequiredViewAsType(source, R.id.tooltipWeapon, "field 'viewToolTip'", ViewGroup.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvStandBy = Utils.findRequiredViewAsType(source, R.id.tvStandBy, "field 'tvStandBy'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.fabSoldier = Utils.findRequiredViewAsType(source, R.id.fabSoldier, "field 'fabSoldier'", FloatingActionButton.class);
    target.fabPlayBack = Utils.findRequiredViewAsType(source, R.id.fabPlayBack, "field 'fabPlayBack'", FloatingActionButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WeaponTracking target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewToolTip = null;
    target.tvDuration = null;
    target.tvDistance = null;
    target.tvSpeed = null;
    target.tvStandBy = null;
    target.tvLocation = null;
    target.fabSoldier = null;
    target.fabPlayBack = null;
    target.progressBar = null;
  }
}
