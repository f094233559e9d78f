/*
 * Binds GpsDeviceOverview's list, search box, no-data text, progress bar and add button from the
 * layout, and makes the add button's click reach the fragment through AddDeviceClickListener.
 * unbind nulls these fields, detaches the button's listener and throws if it is called a second
 * time.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.taltator.indiabesttrack.vts.R;

public class GpsDeviceOverview_ViewBinding implements Unbinder {
  private GpsDeviceOverview target;

  /**
   * Kept apart from the target's field so unbind can still remove the listener after it nulls
   * fabAddDevice.
   */
  private View viewFabAddDevice;

  public GpsDeviceOverview_ViewBinding(GpsDeviceOverview target, View source) {
    this.target = target;

    View view;
    target.exLvGpsDevice = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'exLvGpsDevice'", ExpandableListView.class);
    // Required lookups fail with the quoted description if the id is missing, so a layout change
    // that drops one of these views surfaces here.
    view = Utils.findRequiredView(source, R.id.fab_add_device, "field 'fabAddDevice' and method 'onCLickAddDevice'");
    target.fabAddDevice = Utils.castView(view, R.id.fab_add_device, "field 'fabAddDevice'", FloatingActionButton.class);
    viewFabAddDevice = view;
    view.setOnClickListener(new AddDeviceClickListener(this, target));
    target.edSearchVehicle = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearchVehicle'", EditText.class);
    target.tvNoDataAvailableDevice = Utils.findRequiredViewAsType(source, R.id.tvNoDataAvailableDevice, "field 'tvNoDataAvailableDevice'", TextView.class);
    target.pbReport = Utils.findRequiredViewAsType(source, R.id.pb_report, "field 'pbReport'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    GpsDeviceOverview target = this.target;
    // target is null only after an earlier unbind, so this rejects a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exLvGpsDevice = null;
    target.fabAddDevice = null;
    target.edSearchVehicle = null;
    target.tvNoDataAvailableDevice = null;
    target.pbReport = null;

    viewFabAddDevice.setOnClickListener(null);
    viewFabAddDevice = null;
  }
}
