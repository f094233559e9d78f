/*
 * Binds the distance summary screen's tab layout, from/to date texts, arrow and pager into
 * DistanceSummary fields, and clears them on unbind.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taltator.indiabesttrack.vts.R;

public class DistanceSummary_ViewBinding implements Unbinder {
  private DistanceSummary target;

  public DistanceSummary_ViewBinding(DistanceSummary target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tvFromDate = Utils.findRequiredViewAsType(source, R.id.tv_from_date, "field 'tvFromDate'", TextView.class);
    target.tvToDate = Utils.findRequiredViewAsType(source, R.id.tv_to_date, "field 'tvToDate'", TextView.class);
    // The arrow is kept as a plain View because it is only shown or hidden.
    target.arrow = Utils.findRequiredView(source, R.id.arrow, "field 'arrow'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DistanceSummary target = this.target;
    // unbind() may run once; a second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tvFromDate = null;
    target.tvToDate = null;
    target.arrow = null;
    target.viewPager = null;
  }
}
