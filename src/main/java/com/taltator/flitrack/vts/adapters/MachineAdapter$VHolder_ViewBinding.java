/*
 * Finds six TextViews of a machine row by resource id and stores them in the matching VHolder
 * fields, and unbind later nulls those fields and its own holder reference. Butter Knife's
 * findRequiredViewAsType throws when a view is missing or has another type, using the quoted field
 * text in its message.
 */
package com.taltator.flitrack.vts.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltator.indiabesttrack.vts.R;

public class MachineAdapter$VHolder_ViewBinding implements Unbinder {
  private MachineAdapter.VHolder holder;

  public MachineAdapter$VHolder_ViewBinding(MachineAdapter.VHolder holder, View source) {
    this.holder = holder;

    holder.tvIdleHour = Utils.findRequiredViewAsType(source, R.id.tv_idle_value, "field 'tvIdleHour'", TextView.class);
    holder.tvInactiveHour = Utils.findRequiredViewAsType(source, R.id.tv_inactive_value, "field 'tvInactiveHour'", TextView.class);
    holder.tvWorkingHour = Utils.findRequiredViewAsType(source, R.id.tv_working_hr_value, "field 'tvWorkingHour'", TextView.class);
    holder.tvMachineHour = Utils.findRequiredViewAsType(source, R.id.tv_machine_value, "field 'tvMachineHour'", TextView.class);
    holder.tvVehicleNo = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_no, "field 'tvVehicleNo'", TextView.class);
    holder.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date_machine, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    MachineAdapter.VHolder holder = this.holder;
    // A second unbind fails here because the first one cleared the reference.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvIdleHour = null;
    holder.tvInactiveHour = null;
    holder.tvWorkingHour = null;
    holder.tvMachineHour = null;
    holder.tvVehicleNo = null;
    holder.tvDate = null;
  }
}
