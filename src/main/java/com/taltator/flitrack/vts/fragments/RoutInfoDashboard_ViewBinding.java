/*
 * View binding for the dashboard fragment in ButterKnife's style. The constructor finds each
 * required view in the inflated layout, assigns it to the fragment's fields and gives each of the
 * six tiles its own click listener class. The tile root views are kept in private fields so unbind
 * can detach those listeners after nulling the fragment's fields. unbind may run only once; a
 * second call throws.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.taltator.indiabesttrack.vts.R;

public class RoutInfoDashboard_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private RoutInfoDashboard target;

    /**
     * Tile root views are kept only so unbind can remove their click listeners.
     */
    private View viewIdle;

    private View viewRunning;

    private View viewAlert;

    private View viewStop;

    private View viewTotal;

    private View viewNoData;

    /**
     * findRequiredView and findRequiredViewAsType throw an exception naming the quoted field when
     * an id is missing from the source view, so every id here must exist in the inflated layout.
     */
    public RoutInfoDashboard_ViewBinding(RoutInfoDashboard target, View source) {
        this.target = target;

        View view;
        target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChart.class);
        target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
        target.tvRunning = Utils.findRequiredViewAsType(source, R.id.tv_running, "field 'tvRunning'", TextView.class);
        // One local view is reused for each tile: it is found, cast for the fragment field, kept
        // for unbind, then given its own listener instance.
        view = Utils.findRequiredView(source, R.id.vg_running, "field 'vgRunning' and method 'onViewClicked'");
        target.vgRunning = Utils.castView(view, R.id.vg_running, "field 'vgRunning'", ViewGroup.class);
        viewRunning = view;
        view.setOnClickListener(new RoutInfoDashboardClick1(this, target));
        target.tvStop = Utils.findRequiredViewAsType(source, R.id.tv_stop, "field 'tvStop'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vg_stop, "field 'vgStop' and method 'onViewClicked'");
        target.vgStop = Utils.castView(view, R.id.vg_stop, "field 'vgStop'", ViewGroup.class);
        viewStop = view;
        view.setOnClickListener(new RoutInfoDashboardClick2(this, target));
        target.tvIdle = Utils.findRequiredViewAsType(source, R.id.tv_idle, "field 'tvIdle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vg_idle, "field 'vgIdle' and method 'onViewClicked'");
        target.vgIdle = Utils.castView(view, R.id.vg_idle, "field 'vgIdle'", ViewGroup.class);
        viewIdle = view;
        view.setOnClickListener(new RoutInfoDashboardClick3(this, target));
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        // The description names onCLickAlert, and this tile gets its own listener class, unlike
        // the five status tiles that name onViewClicked.
        view = Utils.findRequiredView(source, R.id.vg_alert, "field 'vgAlert' and method 'onCLickAlert'");
        target.vgAlert = Utils.castView(view, R.id.vg_alert, "field 'vgAlert'", ViewGroup.class);
        viewAlert = view;
        view.setOnClickListener(new RoutInfoDashboardAlertClick(this, target));
        view = Utils.findRequiredView(source, R.id.vg_no_data, "field 'vgNoData' and method 'onViewClicked'");
        target.vgNoData = Utils.castView(view, R.id.vg_no_data, "field 'vgNoData'", ViewGroup.class);
        viewNoData = view;
        view.setOnClickListener(new RoutInfoDashboardClick4(this, target));
        view = Utils.findRequiredView(source, R.id.vg_total, "field 'vgTotal' and method 'onViewClicked'");
        target.vgTotal = Utils.castView(view, R.id.vg_total, "field 'vgTotal'", ViewGroup.class);
        viewTotal = view;
        view.setOnClickListener(new RoutInfoDashboardClick5(this, target));
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RoutInfoDashboard target = this.target;
        if (target == null) {
            // target is cleared right after this check, so a second unbind call always lands here
            // and throws IllegalStateException.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pieChart = null;
        target.tvAlert = null;
        target.tvRunning = null;
        target.vgRunning = null;
        target.tvStop = null;
        target.vgStop = null;
        target.tvIdle = null;
        target.vgIdle = null;
        target.tvNoData = null;
        target.tvTotal = null;
        target.vgAlert = null;
        target.vgNoData = null;
        target.vgTotal = null;
        target.swipeRefresh = null;

        // Each listener was built with this binding and the fragment, so removing them drops those
        // references from the views.
        viewRunning.setOnClickListener(null);
        viewRunning = null;
        viewStop.setOnClickListener(null);
        viewStop = null;
        viewIdle.setOnClickListener(null);
        viewIdle = null;
        viewAlert.setOnClickListener(null);
        viewAlert = null;
        viewNoData.setOnClickListener(null);
        viewNoData = null;
        viewTotal.setOnClickListener(null);
        viewTotal = null;
    }
}
