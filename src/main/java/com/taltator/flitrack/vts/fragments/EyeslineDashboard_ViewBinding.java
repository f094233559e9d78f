/*
 * Fills an EyeslineDashboard's view fields from a layout and attaches click listeners to its six
 * status groups and its total image; unbind undoes both. The constructor looks up each view by id,
 * casts it to the field's type and stores it on the target. For each clickable view it also keeps
 * a private reference, so unbind can remove that view's listener after the target's fields are
 * gone. unbind may run only once, because it clears target and a second call throws. After unbind,
 * every bound field on the dashboard is null, so dashboard code that reads them must not run after
 * that point.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.taltator.indiabesttrack.vts.R;

public class EyeslineDashboard_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there is what stops a second unbind.
   */
  private EyeslineDashboard target;

  /**
   * These private copies exist because unbind nulls the target's fields before it detaches the
   * listeners, so it still needs its own handles to the clickable views.
   */
  private View viewVgRunning;

  private View viewImgTotal;

  private View viewVgStop;

  private View viewVgIdle;

  private View viewVgAlert;

  private View viewVgInActive;

  private View viewVgNoData;

  public EyeslineDashboard_ViewBinding(EyeslineDashboard target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup fails with an error built from the description string if the
    // id is absent or the view has another type.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChart.class);
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
    target.tvRunning = Utils.findRequiredViewAsType(source, R.id.tv_running, "field 'tvRunning'", TextView.class);
    // Clickable views are fetched as plain views and then cast separately, so the uncast view can
    // be kept for unbind and can get its listener.
    view = Utils.findRequiredView(source, R.id.vg_running, "field 'vgRunning' and method 'onViewClicked'");
    target.vgRunning = Utils.castView(view, R.id.vg_running, "field 'vgRunning'", ViewGroup.class);
    viewVgRunning = view;
    // Each listener receives both this binding and the target, so the click reaches the dashboard
    // through the listener's own reference.
    view.setOnClickListener(new EyeslineCardClickListener(this, target));
    target.tvStop = Utils.findRequiredViewAsType(source, R.id.tv_stop, "field 'tvStop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vg_stop, "field 'vgStop' and method 'onViewClicked'");
    target.vgStop = Utils.castView(view, R.id.vg_stop, "field 'vgStop'", ViewGroup.class);
    viewVgStop = view;
    view.setOnClickListener(new EyeslineStatusClickListener(this, target));
    target.tvIdle = Utils.findRequiredViewAsType(source, R.id.tv_idle, "field 'tvIdle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vg_idle, "field 'vgIdle' and method 'onViewClicked'");
    target.vgIdle = Utils.castView(view, R.id.vg_idle, "field 'vgIdle'", ViewGroup.class);
    viewVgIdle = view;
    view.setOnClickListener(new EyeslineRefreshClickListener(this, target));
    target.tvInactive = Utils.findRequiredViewAsType(source, R.id.tv_inactive, "field 'tvInactive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vg_in_active, "field 'vgInActive' and method 'onViewClicked'");
    target.vgInActive = Utils.castView(view, R.id.vg_in_active, "field 'vgInActive'", ViewGroup.class);
    viewVgInActive = view;
    view.setOnClickListener(new EyeslineFilterClickListener(this, target));
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vg_alert, "field 'vgAlert' and method 'onCLickAlert'");
    target.vgAlert = Utils.castView(view, R.id.vg_alert, "field 'vgAlert'", ViewGroup.class);
    viewVgAlert = view;
    view.setOnClickListener(new AlertClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.vg_no_data, "field 'vgNoData' and method 'onViewClicked'");
    target.vgNoData = Utils.castView(view, R.id.vg_no_data, "field 'vgNoData'", ViewGroup.class);
    viewVgNoData = view;
    view.setOnClickListener(new NoDataClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.img_total, "field 'imgTotal' and method 'onViewClicked'");
    target.imgTotal = Utils.castView(view, R.id.img_total, "field 'imgTotal'", ImageView.class);
    viewImgTotal = view;
    view.setOnClickListener(new TotalImageClickListener(this, target));
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EyeslineDashboard target = this.target;
    // Guards against double unbinding, for example if the owner calls unbind from two teardown
    // paths.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the dashboard from keeping the destroyed view tree reachable.
    target.pieChart = null;
    target.tvAlert = null;
    target.tvRunning = null;
    target.vgRunning = null;
    target.tvStop = null;
    target.vgStop = null;
    target.tvIdle = null;
    target.vgIdle = null;
    target.tvInactive = null;
    target.vgInActive = null;
    target.tvNoData = null;
    target.vgAlert = null;
    target.vgNoData = null;
    target.imgTotal = null;
    target.swipeRefresh = null;

    // Removing each listener breaks the view-to-listener-to-dashboard link, so the views no longer
    // keep the dashboard alive.
    viewVgRunning.setOnClickListener(null);
    viewVgRunning = null;
    viewVgStop.setOnClickListener(null);
    viewVgStop = null;
    viewVgIdle.setOnClickListener(null);
    viewVgIdle = null;
    viewVgInActive.setOnClickListener(null);
    viewVgInActive = null;
    viewVgAlert.setOnClickListener(null);
    viewVgAlert = null;
    viewVgNoData.setOnClickListener(null);
    viewVgNoData = null;
    viewImgTotal.setOnClickListener(null);
    viewImgTotal = null;
  }
}
