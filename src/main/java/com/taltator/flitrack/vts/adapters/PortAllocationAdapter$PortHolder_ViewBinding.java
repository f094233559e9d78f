/*
 * Binds the checkbox, the port spinner and the layout around the spinner of a
 * PortAllocationAdapter.PortHolder row to its fields, and sets them back to null on unbind.
 */
package com.taltator.flitrack.vts.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltator.indiabesttrack.vts.R;

public class PortAllocationAdapter$PortHolder_ViewBinding implements Unbinder {
  private PortAllocationAdapter.PortHolder target;

  public PortAllocationAdapter$PortHolder_ViewBinding(PortAllocationAdapter.PortHolder target,
      View source) {
    this.target = target;

    // Each view is checked for presence and type, and a mismatch throws an error naming the field,
    // so the ids in lay_port_allocation must match these.
    target.chProperty = Utils.findRequiredViewAsType(source, R.id.ch_property_name, "field 'chProperty'", AppCompatCheckBox.class);
    target.spPort = Utils.findRequiredViewAsType(source, R.id.sp_port, "field 'spPort'", AppCompatSpinner.class);
    target.spinnnerLayout = Utils.findRequiredViewAsType(source, R.id.spinnner_layout, "field 'spinnnerLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PortAllocationAdapter.PortHolder target = this.target;
    // Unbinding is allowed once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chProperty = null;
    target.spPort = null;
    target.spinnnerLayout = null;
  }
}
