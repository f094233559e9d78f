/*
 * ButterKnife binding for MarutiDashboard: the constructor looks up each of the dashboard's 21
 * views in the inflated layout and stores it in the matching package-private field, and unbind
 * clears them again. The fragment keeps the returned Unbinder and may call unbind only once, after
 * its view is destroyed.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltator.indiabesttrack.vts.R;

public class MarutiDashboard_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; it doubles as the already-unbound
     * flag.
     */
    private MarutiDashboard target;

    /**
     * Each findRequiredViewAsType call finds the view by id under source and casts it to the given
     * class; a missing view or one of another type throws, and the quoted field name appears in
     * that error. Every id here must therefore exist in the layout inflated by onCreateView.
     */
    public MarutiDashboard_ViewBinding(MarutiDashboard target, View source) {
        this.target = target;

        target.tvRunningVehicleCount = Utils.findRequiredViewAsType(source, R.id.tv_running_vehicle_count, "field 'tvRunningVehicleCount'", TextView.class);
        target.tvRunningVehicleRatio = Utils.findRequiredViewAsType(source, R.id.tv_running_vehicle_ratio, "field 'tvRunningVehicleRatio'", TextView.class);
        target.tvIdleVehicleCount = Utils.findRequiredViewAsType(source, R.id.tv_idle_vehicle_count, "field 'tvIdleVehicleCount'", TextView.class);
        target.tvIdleVehicleRatio = Utils.findRequiredViewAsType(source, R.id.tv_idle_vehicle_ratio, "field 'tvIdleVehicleRatio'", TextView.class);
        target.tvStopVehicleCount = Utils.findRequiredViewAsType(source, R.id.tv_stop_vehicle_count, "field 'tvStopVehicleCount'", TextView.class);
        target.tvStopVehicleRatio = Utils.findRequiredViewAsType(source, R.id.tv_stop_vehicle_ratio, "field 'tvStopVehicleRatio'", TextView.class);
        target.tvInactiveVehicleCount = Utils.findRequiredViewAsType(source, R.id.tv_inactive_vehicle_count, "field 'tvInactiveVehicleCount'", TextView.class);
        target.tvInactiveVehicleRatio = Utils.findRequiredViewAsType(source, R.id.tv_inactive_vehicle_ratio, "field 'tvInactiveVehicleRatio'", TextView.class);
        target.tvNoDataVehicleCount = Utils.findRequiredViewAsType(source, R.id.tv_no_data_vehicle_count, "field 'tvNoDataVehicleCount'", TextView.class);
        target.tvNoDataVehicleRatio = Utils.findRequiredViewAsType(source, R.id.tv_no_data_vehicle_ratio, "field 'tvNoDataVehicleRatio'", TextView.class);
        target.tvAllVehicleCount = Utils.findRequiredViewAsType(source, R.id.tv_all_vehicle_count, "field 'tvAllVehicleCount'", TextView.class);
        target.tvAllVehicleRatio = Utils.findRequiredViewAsType(source, R.id.tv_all_vehicle_ratio, "field 'tvAllVehicleRatio'", TextView.class);
        target.tvAlertCount = Utils.findRequiredViewAsType(source, R.id.tv_alert_count, "field 'tvAlertCount'", TextView.class);
        // The seven panels are bound as plain ViewGroups, so any container type in the layout
        // works.
        target.panelRunning = Utils.findRequiredViewAsType(source, R.id.panel_running, "field 'panelRunning'", ViewGroup.class);
        target.panelIdle = Utils.findRequiredViewAsType(source, R.id.panel_idle, "field 'panelIdle'", ViewGroup.class);
        target.panelStop = Utils.findRequiredViewAsType(source, R.id.panel_stop, "field 'panelStop'", ViewGroup.class);
        target.panelInactive = Utils.findRequiredViewAsType(source, R.id.panel_inactive, "field 'panelInactive'", ViewGroup.class);
        target.panelNoData = Utils.findRequiredViewAsType(source, R.id.panel_no_data, "field 'panelNoData'", ViewGroup.class);
        target.panelAlert = Utils.findRequiredViewAsType(source, R.id.panel_alert, "field 'panelAlert'", ViewGroup.class);
        target.panelAll = Utils.findRequiredViewAsType(source, R.id.panel_all, "field 'panelAll'", ViewGroup.class);
        // The refresh view must be a SwipeRefreshLayout for the cast to succeed.
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MarutiDashboard target = this.target;
        // A second call finds target already null and throws, so unbind may only run once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer holds the fragment.
        this.target = null;

        // Nulling each field drops the fragment's references to the destroyed view tree, so the
        // views can be garbage collected while the fragment itself lives on.
        target.tvRunningVehicleCount = null;
        target.tvRunningVehicleRatio = null;
        target.tvIdleVehicleCount = null;
        target.tvIdleVehicleRatio = null;
        target.tvStopVehicleCount = null;
        target.tvStopVehicleRatio = null;
        target.tvInactiveVehicleCount = null;
        target.tvInactiveVehicleRatio = null;
        target.tvNoDataVehicleCount = null;
        target.tvNoDataVehicleRatio = null;
        target.tvAllVehicleCount = null;
        target.tvAllVehicleRatio = null;
        target.tvAlertCount = null;
        target.panelRunning = null;
        target.panelIdle = null;
        target.panelStop = null;
        target.panelInactive = null;
        target.panelNoData = null;
        target.panelAlert = null;
        target.panelAll = null;
        target.swipeRefresh = null;
    }
}
