/*
 * Connects MasterTemperatureSummary's package-private view fields to the views inside the
 * fragment's inflated layout, and clears them on unbind. The fragment keeps the returned Unbinder
 * and calls it in onDestroyView, which stops the fragment holding the old view after that view is
 * destroyed.
 */
package com.taltator.flitrack.vts.masterreport.temprature;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratec.report.overview.FixTableLayout;
import com.taltator.indiabesttrack.vts.R;

public class MasterTemperatureSummary_ViewBinding implements Unbinder {
  private MasterTemperatureSummary target;

  public MasterTemperatureSummary_ViewBinding(MasterTemperatureSummary target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing or the view has a different
    // type.
    target.fixTableLayout = Utils.findRequiredViewAsType(source, R.id.fixTableLayout, "field 'fixTableLayout'", FixTableLayout.class);
    target.btnFromDate = Utils.findRequiredViewAsType(source, R.id.btnFromDate, "field 'btnFromDate'", Button.class);
    target.btnToDate = Utils.findRequiredViewAsType(source, R.id.btnToDate, "field 'btnToDate'", Button.class);
    target.btnApply = Utils.findRequiredViewAsType(source, R.id.btnApply, "field 'btnApply'", Button.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    MasterTemperatureSummary target = this.target;
    // Because target is set to null first, a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fixTableLayout = null;
    target.btnFromDate = null;
    target.btnToDate = null;
    target.btnApply = null;
    target.edSearch = null;
  }
}
