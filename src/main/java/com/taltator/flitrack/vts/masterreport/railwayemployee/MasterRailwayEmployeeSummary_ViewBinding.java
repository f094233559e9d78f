package com.taltator.flitrack.vts.masterreport.railwayemployee;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.welratec.report.overview.FixTableLayout;
import com.taltator.indiabesttrack.vts.R;

public class MasterRailwayEmployeeSummary_ViewBinding implements Unbinder {
  private MasterRailwayEmployeeSummary target;

  public MasterRailwayEmployeeSummary_ViewBinding(MasterRailwayEmployeeSummary target,
      View source) {
    this.target = target;

    // Each field is looked up by id and type-checked; a missing view throws during binding.
    target.fixTableLayout = c_2.c(source, R.id.fixTableLayout, "field 'fixTableLayout'", FixTableLayout.class);
    target.btnFromDate = c_2.c(source, R.id.btnFromDate, "field 'btnFromDate'", Button.class);
    target.btnToDate = c_2.c(source, R.id.btnToDate, "field 'btnToDate'", Button.class);
    target.btnApply = c_2.c(source, R.id.btnApply, "field 'btnApply'", Button.class);
    target.edSearch = c_2.c(source, R.id.edSearch, "field 'edSearch'", EditText.class);
  }

  /**
   * Clears all bound views and the target; calling twice throws.
   */
  @Override
  public void a() {
    MasterRailwayEmployeeSummary target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fixTableLayout = null;
    target.btnFromDate = null;
    target.btnToDate = null;
    target.btnApply = null;
    target.edSearch = null;
  }
}
