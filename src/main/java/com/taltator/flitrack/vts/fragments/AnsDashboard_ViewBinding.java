/*
 * Connects an AnsDashboard fragment to the views in its inflated layout and releases them again.
 * The constructor looks up each required view by id, casts it, and stores it in the fragment's
 * fields. Seven clickable views get listeners built from this binding and the fragment, and those
 * views are also kept in private fields. unbind may be called once: it nulls the fragment's view
 * fields and removes every click listener set here, so nothing keeps holding the old view tree.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.taltator.indiabesttrack.vts.R;

public class AnsDashboard_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private AnsDashboard target;

  /**
   * This and the clickable-view fields below hold the views separately from the fragment's typed
   * fields, so unbind can still remove their listeners after those fields are nulled.
   */
  private View ivIdleView;

  private View ivStopView;

  private View ivInactiveView;

  private View ivNoDataView;

  private View ivRunningView;

  private View ivAlertView;

  /**
   * Bound only for its click: the fragment has no field for iv_total, so this is the only
   * reference unbind has to detach its listener.
   */
  private View totalView;

  public AnsDashboard_ViewBinding(final AnsDashboard target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // missing from source, so every id used here must exist in the layout.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChart.class);
    target.tvRunning = Utils.findRequiredViewAsType(source, R.id.tv_running, "field 'tvRunning'", TextView.class);
    target.tvStop = Utils.findRequiredViewAsType(source, R.id.tv_stop, "field 'tvStop'", TextView.class);
    target.tvIdle = Utils.findRequiredViewAsType(source, R.id.tv_idle, "field 'tvIdle'", TextView.class);
    target.tvInactive = Utils.findRequiredViewAsType(source, R.id.tv_inactive, "field 'tvInactive'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
    // The view is looked up once and reused for the typed field, the private field and the
    // listener; castView fails with the quoted description if the view is not an
    // AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.iv_idle, "field 'ivIdle' and method 'onViewClicked'");
    target.ivIdle = Utils.castView(view, R.id.iv_idle, "field 'ivIdle'", AppCompatImageView.class);
    ivIdleView = view;
    view.setOnClickListener(new AnsDashboardClick1(this,target));
    view = Utils.findRequiredView(source, R.id.iv_stop, "field 'ivStop' and method 'onViewClicked'");
    target.ivStop = Utils.castView(view, R.id.iv_stop, "field 'ivStop'", AppCompatImageView.class);
    ivStopView = view;
    view.setOnClickListener(new AnsDashboardClick2(this,target));
    view = Utils.findRequiredView(source, R.id.iv_inactive, "field 'ivInactive' and method 'onViewClicked'");
    target.ivInactive = Utils.castView(view, R.id.iv_inactive, "field 'ivInactive'", AppCompatImageView.class);
    ivInactiveView = view;
    view.setOnClickListener(new ViewClickAction(this,target));
    view = Utils.findRequiredView(source, R.id.iv_no_data, "field 'ivNoData' and method 'onViewClicked'");
    target.ivNoData = Utils.castView(view, R.id.iv_no_data, "field 'ivNoData'", AppCompatImageView.class);
    ivNoDataView = view;
    view.setOnClickListener(new ViewClickActionTwo(this,target));
    view = Utils.findRequiredView(source, R.id.iv_running, "field 'ivRunning' and method 'onViewClicked'");
    target.ivRunning = Utils.castView(view, R.id.iv_running, "field 'ivRunning'", AppCompatImageView.class);
    ivRunningView = view;
    view.setOnClickListener(new ViewClickActionThree(this,target));
    view = Utils.findRequiredView(source, R.id.iv_alert, "field 'ivAlert' and method 'onAlertClicked'");
    // Unlike the other icons, this one is only required to be an ImageView.
    target.ivAlert = Utils.castView(view, R.id.iv_alert, "field 'ivAlert'", ImageView.class);
    ivAlertView = view;
    view.setOnClickListener(new AlertClickAction(this,target));
    target.pbDashboard = Utils.findRequiredViewAsType(source, R.id.pbDashboard, "field 'pbDashboard'", ProgressBar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.tvTotalAlert = Utils.findRequiredViewAsType(source, R.id.tv_total_alert,"field 'tvTotalAlert'", TextView.class);

    view = Utils.findRequiredView(source, R.id.iv_total, "method 'onViewClicked'");
    totalView = view;
    view.setOnClickListener(new ViewClickActionFour(this,target));
  }

  @Override
  public void unbind() {
    AnsDashboard target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart = null;
    target.tvRunning = null;
    target.tvStop = null;
    target.tvIdle = null;
    target.tvInactive = null;
    target.tvNoData = null;
    target.tvAlert = null;
    target.ivIdle = null;
    target.ivStop = null;
    target.ivInactive = null;
    target.ivNoData = null;
    target.ivRunning = null;
    target.ivAlert = null;
    target.pbDashboard = null;
    target.swipeRefresh = null;
    target.tvTotalAlert = null;

    // Listeners are removed so the views no longer reference listener objects that were built with
    // this binding and the fragment.
    ivIdleView.setOnClickListener(null);
    ivIdleView = null;
    ivStopView.setOnClickListener(null);
    ivStopView = null;
    ivInactiveView.setOnClickListener(null);
    ivInactiveView = null;
    ivNoDataView.setOnClickListener(null);
    ivNoDataView = null;
    ivRunningView.setOnClickListener(null);
    ivRunningView = null;
    ivAlertView.setOnClickListener(null);
    ivAlertView = null;
    totalView.setOnClickListener(null);
    totalView = null;
  }
}
