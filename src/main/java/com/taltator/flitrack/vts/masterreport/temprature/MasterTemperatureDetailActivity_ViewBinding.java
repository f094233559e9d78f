/*
 * Connects MasterTemperatureDetailActivity's package-private view fields to the views in its
 * layout, and clears them again on unbind. The activity's ButterKnife.bind call creates this
 * class. The constructor fills the toolbar, the table layout and three buttons, and unbind sets
 * each of them to null.
 */
package com.taltator.flitrack.vts.masterreport.temprature;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratec.report.overview.FixTableLayout;
import com.taltator.indiabesttrack.vts.R;

/**
 * Holds the bound activity until unbind, which sets target to null.
 */
public class MasterTemperatureDetailActivity_ViewBinding implements Unbinder {
  private MasterTemperatureDetailActivity target;

  public MasterTemperatureDetailActivity_ViewBinding(MasterTemperatureDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view has a different
    // type, so a layout mismatch fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fixTableLayout = Utils.findRequiredViewAsType(source, R.id.fixTableLayout, "field 'fixTableLayout'", FixTableLayout.class);
    target.btnFromDate = Utils.findRequiredViewAsType(source, R.id.btnFromDate, "field 'btnFromDate'", Button.class);
    target.btnToDate = Utils.findRequiredViewAsType(source, R.id.btnToDate, "field 'btnToDate'", Button.class);
    target.btnApply = Utils.findRequiredViewAsType(source, R.id.btnApply, "field 'btnApply'", Button.class);
  }

  @Override
  public void unbind() {
    MasterTemperatureDetailActivity target = this.target;
    // Because target is set to null first, a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.fixTableLayout = null;
    target.btnFromDate = null;
    target.btnToDate = null;
    target.btnApply = null;
  }
}
