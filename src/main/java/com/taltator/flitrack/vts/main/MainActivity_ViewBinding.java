/*
 * Binds views and string resources into a MainActivity instance and later releases the view
 * references. The constructor looks up three required views in the source view. It then copies
 * localized menu and label strings from the source's resources into the activity's fields. Unbind
 * clears only the view fields and the target, and may run once.
 */
package com.taltator.flitrack.vts.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltator.indiabesttrack.vts.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the layout lacks the id or
    // the view has a different type.
    target.layoutDrawer = Utils.findRequiredViewAsType(source, R.id.layout_drawer, "field 'layoutDrawer'", RelativeLayout.class);
    target.containerMain = Utils.findRequiredViewAsType(source, R.id.container_main, "field 'containerMain'", ViewGroup.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    // Strings come from the source view's context, so they follow that context's resource
    // configuration, such as its locale. They are read once here.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.REPORT_HOME = res.getString(R.string.reports);
    target.NEAR_BY_VEHICLE = res.getString(R.string.near_by_vehicle);
    target.LOG_OUT = res.getString(R.string.log_out);
    target.DASHBOARD = res.getString(R.string.DASHBOARD);
    target.LIVE_TRACKING = res.getString(R.string.LIVE_TRACKING);
    target.VEHICLE_STATUS = res.getString(R.string.VEHICLE_STATUS);
    target.TRAVEL_SUMMARY = res.getString(R.string.TRAVEL_SUMMARY);
    target.DAILY_TRAVEL_DETAIL = res.getString(R.string.DAILY_TRAVEL_DETAIL);
    target.STOPPAGE_SUMMARY = res.getString(R.string.STOPPAGE_SUMMARY);
    target.DISTANCE_SUMMARY = res.getString(R.string.DISTANCE_SUMMARY);
    target.ALERT = res.getString(R.string.ALERT);
    target.SUPPORT = res.getString(R.string.SUPPORT);
    target.SYSTEM_LOG = res.getString(R.string.SYSTEM_LOG);
    target.GPS_DEVICE = res.getString(R.string.GPS_DEVICE);
    target.FUEL_GRAPH = res.getString(R.string.FUEL_GRAPH);
    target.SETTINGS = res.getString(R.string.SETTINGS);
    target.DEVICE_SETTINGS = res.getString(R.string.DEVICE_SETTINGS);
    target.PRIVACY_POLICY = res.getString(R.string.PRIVACY_POLICY);
    target.WEAPON_TRACKING = res.getString(R.string.WEAPON_TRACKING);
    target.RF_ID_REPORT = res.getString(R.string.RF_ID_REPORT);
    target.TEMPERATURE_REPORT = res.getString(R.string.TEMPERATURE_REPORT);
    target.DIGITAL_PORT_SUMMARY = res.getString(R.string.DIGITAL_PORT_SUMMARY);
    target.TAG_LINE = res.getString(R.string.tag_line);
    target.MACHINE_SUMMARY = res.getString(R.string.MACHINE_SUMMARY);
    target.PETROL_MAN_REPORT = res.getString(R.string.PETROL_MAN_REPORT);
    target.RAILWAY_EMPLOYEE_REPORT = res.getString(R.string.RAILWAY_EMPLOYEE_REPORT);
    // The field and resource names differ here: ESTIMATED_FUEL reads the ESTIMATE_FUEL resource.
    target.ESTIMATED_FUEL = res.getString(R.string.ESTIMATE_FUEL);
    // GEOFENCE_TRIP reads the GEOFENCE_TRIP_SUMMARY resource.
    target.GEOFENCE_TRIP = res.getString(R.string.GEOFENCE_TRIP_SUMMARY);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The string fields keep their values; only the views are released.
    target.layoutDrawer = null;
    target.containerMain = null;
    target.imgLogo = null;
  }
}
