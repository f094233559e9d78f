/*
 * Connects MasterRailwayEmployeeSummary to its inflated view. The constructor looks up the table,
 * the two date buttons, the apply button and the search box by id and writes them into the
 * fragment's fields. unbind sets all five fields back to null.
 */
package com.taltator.flitrack.vts.masterreport.railwayemployee;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratec.report.overview.FixTableLayout;
import com.taltator.indiabesttrack.vts.R;

public class MasterRailwayEmployeeSummary_ViewBinding implements Unbinder {
  private MasterRailwayEmployeeSummary target;

  public MasterRailwayEmployeeSummary_ViewBinding(MasterRailwayEmployeeSummary target,
      View source) {
    this.target = target;

    // Each lookup throws if its view is missing or of another type, so the layout must contain all
    // five ids.
    target.fixTableLayout = Utils.findRequiredViewAsType(source, R.id.fixTableLayout, "field 'fixTableLayout'", FixTableLayout.class);
    target.btnFromDate = Utils.findRequiredViewAsType(source, R.id.btnFromDate, "field 'btnFromDate'", Button.class);
    target.btnToDate = Utils.findRequiredViewAsType(source, R.id.btnToDate, "field 'btnToDate'", Button.class);
    target.btnApply = Utils.findRequiredViewAsType(source, R.id.btnApply, "field 'btnApply'", Button.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    MasterRailwayEmployeeSummary target = this.target;
    // Calling unbind a second time throws here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fixTableLayout = null;
    target.btnFromDate = null;
    target.btnToDate = null;
    target.btnApply = null;
    target.edSearch = null;
  }
}
