/*
 * Dashboard fragment that shows vehicle counts by status as tile labels and a pie chart. The
 * counts come from a getDashboardData request, and RoutInfoDashboardCallback, which is given this
 * fragment, receives the response. Views are bound in onCreateView through ButterKnife and
 * released in onDestroyView. onResume and pull-to-refresh send the request with different
 * collection types. Tapping a status tile opens the dashboard detail screen filtered by that
 * status, and the alert tile opens the alert report. Each tap is gated by a user-right code and
 * ends in a no-data snackbar when its count is zero.
 */
package com.taltator.flitrack.vts.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.snackbar.Snackbar;
import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.main.MainActivity;
import com.taltator.flitrack.vts.reports.AlertReport;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.indiabesttrack.vts.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RoutInfoDashboard extends BaseFragment implements  SwipeRefreshLayout.OnRefreshListener{
    PieChart pieChart;

    TextView tvTotal, tvRunning, tvStop, tvIdle, tvNoData, tvAlert;
    ViewGroup vgTotal, vgRunning, vgStop, vgIdle, vgNoData, vgAlert;


    SwipeRefreshLayout swipeRefresh;

    /**
     * Per-status counts read by updateLabels and the tile clicks; totalCount has no initializer
     * but starts at zero like every int field. noSignalCount and noDataCount are always shown and
     * checked as one combined no-data figure.
     */
    int totalCount, runningCount = 0, stopCount = 0, noDataCount = 0, idleCount = 0, noSignalCount = 0, extraCount = 0;

    int alertCount = 0;

    Unbinder unbinder;

    /**
     * Chooses which request onResume sends: the Open query while true, and an all-null query once
     * it is false.
     */
    boolean firstLoad = true;

    /**
     * Only reads the count fields, so they must be set before calling. The total uses a dash
     * separator, and each status puts its count on a second line; for example noSignalCount 2 and
     * noDataCount 3 show as the no-data label over 5.
     */
    @SuppressLint("SetTextI18n")
    final void updateLabels() {
        pieChart.removeAllViews();

        tvTotal.setText(getString(R.string.total) + " - " + totalCount);
        tvRunning.setText(getString(R.string.running) + "\n" + runningCount);
        tvStop.setText(getString(R.string.stop) + "\n" + stopCount);
        tvIdle.setText(getString(R.string.idle) + "\n" + idleCount);
        tvNoData.setText(getString(R.string.no_data) + "\n" + (noSignalCount + noDataCount));
        tvAlert.setText(getString(R.string.alert) + "\n" + alertCount);
    }

    /**
     * Shows progress, then queues the request asynchronously; the result arrives in
     * RoutInfoDashboardCallback. An exception while building the call is only printed, and no
     * callback runs in that case.
     */
    private void loadDashboard(String collectionType,
                               String fromDate, String toDate, int selectedPage, String searchKeyword) {

        showProgress(true);
        try {
            getApiService().getData("getDashboardData", getSession().getUserId(), null, false, collectionType, fromDate, toDate, selectedPage, searchKeyword).enqueue(new RoutInfoDashboardCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Colours are applied in the order running, stop, idle, no data, so entries must come in that
     * same order for each slice to get its status colour.
     */
    void drawPieChart(ArrayList<com.github.mikephil.charting.data.PieEntry> entries) {
        pieChart.removeAllViews();
        List<Integer> colors = new ArrayList<>();
        colors.add(androidx.core.content.ContextCompat.getColor(getAppContext(), R.color.r_running));
        colors.add(androidx.core.content.ContextCompat.getColor(getAppContext(), R.color.r_stop));
        colors.add(androidx.core.content.ContextCompat.getColor(getAppContext(), R.color.r_idle));
        colors.add(androidx.core.content.ContextCompat.getColor(getAppContext(), R.color.r_no_data));

        com.github.mikephil.charting.data.PieDataSet piedataset = new com.github.mikephil.charting.data.PieDataSet(entries, null);
        piedataset.setSliceSpace(1f);
        piedataset.setColors(colors);

        com.github.mikephil.charting.data.PieData data = new com.github.mikephil.charting.data.PieData();
        data.setDataSet(piedataset);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(12f);
        data.setDrawValues(true);

        // With percent values on, each slice's share reaches the formatter as a percentage; for
        // example 3 of 12 vehicles becomes 25 and is printed as 25%.
        pieChart.setUsePercentValues(true);

        // Allows at most two decimals, so a share of 1 of 3 vehicles, 33.333…, prints as 33.33%.
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        // Empty slices get no label
        data.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
            if (value == 0f) {
                return "";
            }
            return df.format(value) + "%";
        });

        pieChart.setData(data);
        pieChart.animateY(1400, com.github.mikephil.charting.animation.Easing.EasingOption.EaseInOutQuad);
        pieChart.invalidate();
    }

    /**
     * Uses float math, so 3 of 12 gives 25.0. A totalCount of zero does not throw: it yields NaN
     * when value is 0 and Infinity otherwise. Each result is also logged at error level.
     */
    final float calculatePercent(int value, int totalCount) {
        float perValue = value * 100.0F / totalCount;
        Log.e("PERCENT", "" + perValue);
        return perValue;
    }

    /**
     * Makes the pie static and full: no touch, no description, no slice labels and no centre hole,
     * so only the legend names the slices.
     */
    private void setupChart() {
        pieChart.setTouchEnabled(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.setDrawEntryLabels(false);

        pieChart.getLegend().setEnabled(true);

        pieChart.setDrawHoleEnabled(false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound view field and detaches the tile click listeners, so the view
        // fields must not be used after this point.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (isNetworkAvailable()) {
                // Runs on every resume, not only once: the first load sends Open with the
                // session's from-date and search keyword, and later resumes send only nulls.
                if (firstLoad) {
                    loadDashboard("Open", getSession().getFromDate(), "Overview", 0, getSession().getSearchKeyword());
                } else {
                    loadDashboard(null, null, null, 0, null);
                }
            } else {
                showNoInternet();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.route_info_dashboard, container, false);

        setToolbarTitle(getAppContext().getString(R.string.DASHBOARD));

        unbinder = ButterKnife.bind(this, view);
        swipeRefresh.setOnRefreshListener(this);

        setupChart();


        return view;
    }

    @Override
    public void onAttach(Context context) {
        // Stores the host before the superclass attach runs; the cast throws ClassCastException if
        // the context is not a FragmentActivity.
        activity = (FragmentActivity) context;
        super.onAttach(context);
    }

    @Override
    public void onRefresh() {
        try {
            if (isNetworkAvailable()) {
                // Pull-to-refresh sends the Reset query with the same session values as the first
                // load.
                loadDashboard("Reset", getSession().getFromDate(), "Overview", 0, getSession().getSearchKeyword());
            } else {
                showNoInternet();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The spinner is stopped right after the request is queued, not when the asynchronous
        // response arrives.
        swipeRefresh.setRefreshing(false);
    }

    void onCLickAlert(View view){
        // Without right 1212 the tap does nothing. With it, a zero alertCount shows a no-data
        // snackbar instead of opening the alert report.
        if (AppConstants.userRights.contains("1212")) {
            if (alertCount == 0) {
                Snackbar.make(view, getAppContext().getString(R.string.nodata_available), Snackbar.LENGTH_SHORT).show();
            } else {
                if (isNetworkAvailable()) {
                    startActivity(new Intent(getActivity(), AlertReport.class));
                } else {
                    showNoInternet();
                }
            }
        }
    }

    public void onViewClicked(View view) {
        // The network check comes before the 1243 rights check, so an offline user gets the
        // no-internet message even without that right.
        if (isNetworkAvailable()) {
            if (AppConstants.userRights.contains("1243")) {
                Fragment fragment = new DashboardDetailFragment();
                getSession().setSearchKeyword("");

                Bundle bundle = new Bundle();
                bundle.putBoolean(AppConstants.KEY_FROM_DASHBOARD, true);
                fragment.setArguments(bundle);

                // Each tile maps to a status string, and a zero count for that tile shows a
                // snackbar and returns before navigation. A view id outside these cases adds no
                // status but still navigates.
                switch (view.getId()) {
                    case R.id.vg_no_data:
                        // Uses the same combined count as the no-data label, so 0 no-signal plus 2
                        // no-data still navigates with INACTIVE.
                        if ((noSignalCount + noDataCount) == 0) {
                            AppUtils.showSnackbar(view, getAppContext().getString(R.string.nodata_available));
                            return;
                        }
                        bundle.putString("status", "INACTIVE");
                        break;

                    case R.id.vg_running:
                        if (runningCount == 0) {
                            AppUtils.showSnackbar(view, getAppContext().getString(R.string.nodata_available));
                            return;
                        }
                        bundle.putString("status", "RUNNING");
                        break;

                    case R.id.vg_stop:
                        if (stopCount == 0) {
                            AppUtils.showSnackbar(view, getAppContext().getString(R.string.nodata_available));
                            return;
                        }
                        bundle.putString("status", "STOP");
                        break;

                    case R.id.vg_idle:
                        if (idleCount == 0) {
                            AppUtils.showSnackbar(view, getAppContext().getString(R.string.nodata_available));
                            return;
                        }
                        bundle.putString("status", "IDLE");
                        break;

                    case R.id.vg_total:
                        if (totalCount == 0) {
                            AppUtils.showSnackbar(view, getAppContext().getString(R.string.nodata_available));
                            return;
                        }
                        bundle.putString("status", "TOTAL");
                        break;
                }
                // Navigation goes through MainActivity's static instance by key, passing this
                // bundle with its from-dashboard flag and chosen status.
                MainActivity.getInstance().openFragment(AppConstants.DASHBOARD_DETAIL, bundle, true);
            }
        } else {
            showNoInternet();
        }
    }
}
