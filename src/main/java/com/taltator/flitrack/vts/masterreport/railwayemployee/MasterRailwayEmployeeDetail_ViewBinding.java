/*
 * Connects MasterRailwayEmployeeDetail to its layout: the constructor finds the required table
 * view by id and stores it in the activity's field, and unbind clears that field again.
 */
package com.taltator.flitrack.vts.masterreport.railwayemployee;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratec.report.overview.FixTableLayout;
import com.taltator.indiabesttrack.vts.R;

public class MasterRailwayEmployeeDetail_ViewBinding implements Unbinder {
  private MasterRailwayEmployeeDetail target;

  public MasterRailwayEmployeeDetail_ViewBinding(MasterRailwayEmployeeDetail target, View source) {
    this.target = target;

    target.fixTableLayout = Utils.findRequiredViewAsType(source, R.id.fixTableLayout, "field 'fixTableLayout'", FixTableLayout.class);
  }

  @Override
  public void unbind() {
    MasterRailwayEmployeeDetail target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fixTableLayout = null;
  }
}
