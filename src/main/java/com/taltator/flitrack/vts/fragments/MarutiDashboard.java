/*
 * Dashboard screen that shows vehicle counts by state (all, running, idle, stopped, inactive, no
 * data) with each state's share of the total, plus an alert count. loadDashboard sends the
 * getDashboardData request and hands the reply to a MarutiDashboardCallback holding this fragment.
 * The count strings and showCounts are package-private, so code in the package can fill the counts
 * and then redraw them. Tapping a panel opens DashboardDetailFragment filtered by that state, or
 * the alert report, and pulling down reloads with "Reset".
 */
package com.taltator.flitrack.vts.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.reports.AlertReport;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.indiabesttrack.vts.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MarutiDashboard extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Views are injected by ButterKnife in onCreateView and set back to null by unbind in
     * onDestroyView, so they are only usable between those two calls.
     */
    @BindView(R.id.tv_running_vehicle_count)
    TextView tvRunningVehicleCount;
    @BindView(R.id.tv_running_vehicle_ratio)
    TextView tvRunningVehicleRatio;
    @BindView(R.id.tv_idle_vehicle_count)
    TextView tvIdleVehicleCount;
    @BindView(R.id.tv_idle_vehicle_ratio)
    TextView tvIdleVehicleRatio;
    @BindView(R.id.tv_stop_vehicle_count)
    TextView tvStopVehicleCount;
    @BindView(R.id.tv_stop_vehicle_ratio)
    TextView tvStopVehicleRatio;
    @BindView(R.id.tv_inactive_vehicle_count)
    TextView tvInactiveVehicleCount;
    @BindView(R.id.tv_inactive_vehicle_ratio)
    TextView tvInactiveVehicleRatio;
    @BindView(R.id.tv_no_data_vehicle_count)
    TextView tvNoDataVehicleCount;
    @BindView(R.id.tv_no_data_vehicle_ratio)
    TextView tvNoDataVehicleRatio;
    @BindView(R.id.tv_all_vehicle_count)
    TextView tvAllVehicleCount;
    @BindView(R.id.tv_all_vehicle_ratio)
    TextView tvAllVehicleRatio;
    @BindView(R.id.tv_alert_count)
    TextView tvAlertCount;
    @BindView(R.id.panel_running)
    ViewGroup panelRunning;
    @BindView(R.id.panel_idle)
    ViewGroup panelIdle;
    @BindView(R.id.panel_stop)
    ViewGroup panelStop;
    @BindView(R.id.panel_inactive)
    ViewGroup panelInactive;
    @BindView(R.id.panel_no_data)
    ViewGroup panelNoData;
    @BindView(R.id.panel_alert)
    ViewGroup panelAlert;
    @BindView(R.id.panel_all)
    ViewGroup panelAll;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private Unbinder unbinder;
    /**
     * One Bundle per view is reused for every detail fragment opened; openVehicleList overwrites
     * its status key each time.
     */
    private Bundle args;
    private FragmentManager fragmentManager;

    /**
     * Counts are kept as decimal strings and start at "0", so before any data arrives the ratios
     * read "0.0%" and a tap on any panel reports no data; formatRatio parses them with
     * Integer.parseInt, so a non-numeric value throws there.
     */
    String totalCount = "0";
    String runningCount = "0";
    String stopCount = "0";
    String idleCount = "0";
    String inactiveCount = "0";
    String noDataCount = "0";
    String alertCount = "0";

    /**
     * MarutiDashboardCallback sets this to false, so later resumes reload with null arguments.
     */
    boolean refresh = true;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; calling unbind a second time throws.
        unbinder.unbind();
    }

    /**
     * Requests data on every resume while online: with refresh true it sends "Open" with the saved
     * dashboard type and date, otherwise all filter arguments are null. On first display
     * onCreateView has already sent one request, so this sends a second.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isOnline()) {
            if (refresh) {
                loadDashboard("Open", getPreferences().getDashboardType(),
                        "Overview", 0, getPreferences().getDashboardDate());
            } else {
                loadDashboard(null, null, null, 0, null);
            }
        } else {
            showOfflineMessage();
        }
    }

    /**
     * Rounds half up to decimalPlace digits through BigDecimal, which starts from the float's
     * exact binary value; for example 33.333332 with 2 places becomes 33.33.
     */
    public float round(float d, int decimalPlace) {
        BigDecimal bd = new BigDecimal(d);
        bd = bd.setScale(decimalPlace, RoundingMode.HALF_UP);
        return bd.floatValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.maruti_dashboard, container, false);
        unbinder = ButterKnife.bind(this, view);
        args = new Bundle();
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null)
                actionBar.setTitle(R.string.DASHBOARD);
        }

        // Detail screens replace the activity's frame_container, so the activity's fragment
        // manager is used rather than this fragment's child manager.
        fragmentManager = getBaseActivity().getSupportFragmentManager();

        // All seven panels route to onClick, which tells them apart by view id.
        panelAll.setOnClickListener(this);
        panelRunning.setOnClickListener(this);
        panelIdle.setOnClickListener(this);
        panelStop.setOnClickListener(this);
        panelInactive.setOnClickListener(this);
        panelNoData.setOnClickListener(this);
        panelAlert.setOnClickListener(this);

        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(
                ResourcesCompat.getColor(getResources(), R.color.mapBlue, null),
                ResourcesCompat.getColor(getResources(), R.color.mapGreen, null),
                ResourcesCompat.getColor(getResources(), R.color.mapYellow, null)
        );

        // The first load is sent without an isOnline check, unlike onResume and onRefresh.
        loadDashboard("Open", getPreferences().getDashboardType(),
                "Overview", 0, getPreferences().getDashboardDate());
        return view;
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once; loadDashboard shows the fragment's own progress
        // indicator instead.
        swipeRefresh.setRefreshing(false);
        if (isOnline()) {
            // "Reset" is sent here instead of the "Open" used on create and resume.
            loadDashboard("Reset", getPreferences().getDashboardType(),
                    "Overview", 0, getPreferences().getDashboardDate());
        } else showOfflineMessage();
    }

    /**
     * Builds getDashboardData for the current user with the given open flag, type, subtype, day
     * count and date, and enqueues it with a MarutiDashboardCallback holding this fragment.
     * Progress is shown before the call is built; an exception while building or enqueueing it is
     * only printed.
     */
    private void loadDashboard(String isOpen, String dashboardType, String dashboardSubType, int noofdays, String date) {
        showProgress(true);
        try {
            getApiService()
                    .getDashboardData("getDashboardData", getPreferences().getUserId(), null, false, isOpen, dashboardType,
                            dashboardSubType, noofdays, date)
                    .enqueue(new MarutiDashboardCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the seven counts and the percentage for each state; call it after the count fields
     * are set, because every ratio is computed from the current totalCount. The all panel always
     * reads 100%.
     */
    @SuppressLint("SetTextI18n")
    final void showCounts() {
        tvAllVehicleCount.setText(totalCount);
        tvRunningVehicleCount.setText(runningCount);
        tvIdleVehicleCount.setText(idleCount);
        tvStopVehicleCount.setText(stopCount);
        tvInactiveVehicleCount.setText(inactiveCount);
        tvNoDataVehicleCount.setText(noDataCount);
        tvAlertCount.setText(alertCount);

        tvAllVehicleRatio.setText("100%");
        tvRunningVehicleRatio.setText(formatRatio(runningCount));
        tvIdleVehicleRatio.setText(formatRatio(idleCount));
        tvStopVehicleRatio.setText(formatRatio(stopCount));
        tvInactiveVehicleRatio.setText(formatRatio(inactiveCount));
        tvNoDataVehicleRatio.setText(formatRatio(noDataCount));
    }

    /**
     * Percentage of count in totalCount, rounded to 2 places. Example: 3 of 8 gives 300/8 = 37.5,
     * shown as "37.5%". A total of 0 gives "0.0%".
     */
    private String formatRatio(String count) {
        int totalVal = Integer.parseInt(totalCount);
        if (totalVal == 0)
            return "0.0%";
        int count_int = Integer.parseInt(count);
        // The count is multiplied by 100 in int arithmetic before the cast to float, so a count
        // above Integer.MAX_VALUE / 100 overflows.
        float ratio = ((float) (count_int * 100) / totalVal);
        ratio = round(ratio, 2);
        return String.valueOf(ratio).concat("%");
    }

    /**
     * True only for a non-null, non-empty string other than "0"; "00" or " 0" still counts as
     * data.
     */
    private boolean hasData(String count_str) {
        if (count_str != null && !count_str.equals("") && !count_str.equals("0")) {
            return true;
        } else return false;
    }

    @Override
    public void onClick(View v) {

        // With no connection every tap only shows the offline message; a tap on a panel whose
        // count is empty shows the no-data message at that view instead of navigating.
        if (isOnline()) {
            String key_str = null;
            switch (v.getId()) {
                case R.id.panel_all:
                    // Each state panel passes its own status key (TOTAL, RUNNING, IDLE, STOP,
                    // INACTIVE or NODATA) to the detail screen.
                    if (hasData(totalCount))
                        openVehicleList("TOTAL");
                    else AppUtils.showMessage(v, getBaseActivity().getString(R.string.nodata_available));
                    return;
                case R.id.panel_running:
                    if (hasData(runningCount)) {
                        key_str = "RUNNING";
                        openVehicleList(key_str);
                    } else AppUtils.showMessage(v, getBaseActivity().getString(R.string.nodata_available));
                    return;
                case R.id.panel_idle:
                    if (hasData(idleCount)) {
                        key_str = "IDLE";
                        openVehicleList(key_str);
                    } else AppUtils.showMessage(v, getBaseActivity().getString(R.string.nodata_available));
                    return;
                case R.id.panel_stop:
                    if (hasData(stopCount)) {
                        key_str = "STOP";
                        openVehicleList(key_str);
                    } else AppUtils.showMessage(v, getBaseActivity().getString(R.string.nodata_available));
                    return;
                case R.id.panel_alert:
                    // Only the exact string "0" counts as empty here, so an empty string would
                    // still open the alert report.
                    if (alertCount.equals("0")) {
                        AppUtils.showMessage(v, getBaseActivity().getString(R.string.nodata_available));
                    } else {
                        if (isOnline())
                            startActivity(new Intent(getActivity(), AlertReport.class));
                        else
                            showOfflineMessage();
                    }
                    return;
                case R.id.panel_inactive:
                    if (hasData(inactiveCount)) {
                        key_str = "INACTIVE";
                        openVehicleList(key_str);
                    } else AppUtils.showMessage(v, getBaseActivity().getString(R.string.nodata_available));
                    return;
                case R.id.panel_no_data:
                    if (hasData(noDataCount)) {
                        key_str = "NODATA";
                        openVehicleList(key_str);
                    } else AppUtils.showMessage(v, getBaseActivity().getString(R.string.nodata_available));
                    return;

                // Views other than the seven panels do nothing.
                default:
                    break;
            }

        } else showOfflineMessage();
    }

    /**
     * Opens DashboardDetailFragment in frame_container with the given status key and
     * FROM_DASHBOARD set to true, after resetting the saved filter text to empty; adding the
     * transaction to the back stack lets Back return to this dashboard.
     */
    private void openVehicleList(String key_str) {
        DashboardDetailFragment dashboardDetailFragment = new DashboardDetailFragment();
        getPreferences().setFilterText("");
        args.putString("status", key_str);
        args.putBoolean(AppConstants.FROM_DASHBOARD, true);
        dashboardDetailFragment.setArguments(args);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_container, dashboardDetailFragment);
        transaction.addToBackStack((String) null);
        transaction.commit();
    }

}
