/*
 * Dashboard fragment with seven count tiles. On every resume and on pull-to-refresh it checks the
 * network, starts the loading animation on the central panel and queues a dashboard request. That
 * request hands this fragment to DashboardCallback3. The count fields are what showCounts prints
 * and what onClick reads. A tap checks the user's rights and a non-zero count before opening the
 * alert report or the vehicle-status screen filtered by that tile's status.
 */
package com.taltator.flitrack.vts.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.main.MainActivity;
import com.taltator.flitrack.vts.reports.AlertReport;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.indiabesttrack.vts.R;

/**
 * Dashboard of count tiles around a turning panel while the counts load (DashboardCallback3);
 * a tile opens the vehicle list of its status, the alert tile the alert report.
 */
public class EasySecureDashboard extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    View panelMain;
    /**
     * While true, each resume requests "Open" mode and sends the project id, "Overview" and the
     * time zone. When false, the mode and those three values are all sent as null.
     */
    boolean refreshing = true;
    /**
     * Counts are kept as the strings shown and are "0" until loaded. onClick compares them with
     * "0" as text to decide whether there is anything to open.
     */
    String runningCount = "0", stopCount = "0", inactiveCount = "0", idleCount = "0", noDataCount = "0",
            totalCount = "0", alertCount = "0";
    private TextView tvTotal, tvRunning, tvStop, tvIdle, tvInactive, tvNoData, tvAlert;
    private SwipeRefreshLayout swipeRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.easysecure_dashboard, container, false);
        setTitle(getFragmentContext().getString(R.string.DASHBOARD));
        panelMain = view.findViewById(R.id.panel_main);
        tvTotal = view.findViewById(R.id.tv_total);
        tvRunning = view.findViewById(R.id.tv_running);
        tvStop = view.findViewById(R.id.tv_stop);
        tvIdle = view.findViewById(R.id.tv_idle);
        tvInactive = view.findViewById(R.id.tv_inactive);
        tvNoData = view.findViewById(R.id.tv_no_data);
        tvAlert = view.findViewById(R.id.tv_alert);
        // Every tile, including total and alert, goes to onClick, which tells them apart by view
        // id.
        for (TextView tile : new TextView[]{tvTotal, tvRunning, tvStop, tvIdle, tvInactive, tvNoData, tvAlert}) {
            tile.setOnClickListener(this);
        }
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from a list or report refreshes the counts.
        loadDashboard(refreshing ? "Open" : null);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always asks in "Reset" mode. The request is only queued, so the swipe
        // spinner is hidden at once rather than when the reply arrives.
        loadDashboard("Reset");
        swipeRefresh.setRefreshing(false);
    }

    private void loadDashboard(String mode) {
        // With no network nothing is requested, and the tiles keep their previous text.
        if (!isNetworkAvailable()) {
            showNoInternet();
            return;
        }
        panelMain.startAnimation(AnimationUtils.loadAnimation(getFragmentContext(), R.anim.dashboard_loading));
        // enqueue returns at once, and the reply is handled by DashboardCallback3. For example,
        // "Reset" sends the user id, "Reset", the project id, "Overview", 0 and the time zone; a
        // null mode sends only the user id and the fixed arguments.
        getApiService().getDashboardData("getDashboardData", getHelper().getUserId(), null, false, mode,
                mode == null ? null : getHelper().getProjectId(), mode == null ? null : "Overview", 0,
                mode == null ? null : getHelper().getTimeZone()).enqueue(new DashboardCallback3(this));
    }

    final void showCounts() {
        // Each tile shows its count above its localized caption on two lines, for example
        // "12\nRunning".
        tvTotal.setText(totalCount + "\n" + getFragmentContext().getString(R.string.total));
        tvRunning.setText(runningCount + "\n" + getFragmentContext().getString(R.string.running));
        tvStop.setText(stopCount + "\n" + getFragmentContext().getString(R.string.stop));
        tvIdle.setText(idleCount + "\n" + getFragmentContext().getString(R.string.idle));
        tvInactive.setText(inactiveCount + "\n" + getFragmentContext().getString(R.string.inactive));
        tvNoData.setText(noDataCount + "\n" + getFragmentContext().getString(R.string.no_data));
        tvAlert.setText(alertCount + "\n" + getFragmentContext().getString(R.string.alert));
    }

    @Override
    public void onClick(View view) {
        String status;
        String count;
        int id = view.getId();
        if (id == R.id.tv_alert) {
            // Zero alerts shows a snackbar. Otherwise the report opens only with right "1212";
            // without it the tap does nothing.
            if (alertCount.equals("0")) {
                AppUtils.showSnackbar(view, getFragmentContext().getString(R.string.nodata_available));
            } else if (AppConstants.userRights.contains("1212")) {
                startActivity(new Intent(getActivity(), AlertReport.class));
            }
            // Returns so the alert tile never reaches the vehicle-list path below.
            return;
        } else if (id == R.id.tv_running) {
            status = "RUNNING";
            count = runningCount;
        } else if (id == R.id.tv_stop) {
            status = "STOP";
            count = stopCount;
        } else if (id == R.id.tv_idle) {
            status = "IDLE";
            count = idleCount;
        } else if (id == R.id.tv_inactive) {
            status = "INACTIVE";
            count = inactiveCount;
        } else if (id == R.id.tv_no_data) {
            status = "NODATA";
            count = noDataCount;
        } else {
            // Any id not matched above, such as the total tile, lists all vehicles.
            status = "TOTAL";
            count = totalCount;
        }
        // Rights are checked before the count, so without "1243" a status tile does nothing, not
        // even the empty-count snackbar.
        if (!AppConstants.userRights.contains("1243")) return;
        if (count.equals("0")) {
            AppUtils.showSnackbar(view, getFragmentContext().getString(R.string.nodata_available));
            return;
        }
        // The bundle carries the status filter and IS_FROM_DASHBOARD set to true to the
        // SCREEN_VEHICLE_STATUS screen.
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putBoolean(AppConstants.IS_FROM_DASHBOARD, true);
        MainActivity.getInstance().showFragment(AppConstants.SCREEN_VEHICLE_STATUS, bundle, true);
    }
}
