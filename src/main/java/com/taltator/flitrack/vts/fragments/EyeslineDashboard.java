/*
 * Dashboard fragment with status cards and a pie chart, whose views ButterKnife binds from the
 * layout and unbinds with the view. On every resume and pull-to-refresh it checks the network,
 * shows progress and queues a dashboard request. That request hands this fragment to
 * DashboardDataCallback, which can reach the package-private cards, totalVehicles, getPercentage
 * and setChartData. onViewClicked and onCLickAlert handle taps. Both check user rights and read
 * the counts back from the card texts.
 */
package com.taltator.flitrack.vts.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.main.MainActivity;
import com.taltator.flitrack.vts.reports.AlertReport;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Dashboard of status cards beside a pie of the fleet's shares (DashboardDataCallback fills both);
 * a card opens the vehicle list of its status, the alert card the alert report.
 */
public class EyeslineDashboard extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * These fields have no initializers; ButterKnife.bind fills them in onCreateView, so they are
     * null before that.
     */
    PieChart pieChart;
    TextView tvAlert, tvRunning, tvStop, tvIdle, tvInactive, tvNoData;
    ViewGroup vgRunning, vgStop, vgIdle, vgInActive, vgAlert, vgNoData;
    ImageView imgTotal;
    SwipeRefreshLayout swipeRefresh;
    /**
     * The fleet total that onViewClicked checks. While it is 0, every card tap shows the empty
     * snackbar.
     */
    int totalVehicles;
    /**
     * While true, each resume requests "Open" mode. When false, the mode, project id, "Overview"
     * and the sub-action are all sent as null.
     */
    boolean isLoading = true;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.eyeline_dashboard, container, false);
        unbinder = ButterKnife.bind(this, view);
        setToolbarTitle(getAppContext().getString(R.string.DASHBOARD));
        // swipeRefresh is non-null only because bind ran just above.
        swipeRefresh.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDashboard(isLoading ? "Open" : null);
    }

    @Override
    public void onRefresh() {
        loadDashboard("Reset");
        // The request is only queued, so the swipe spinner stops at once while showProgress covers
        // the wait.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings when the view is destroyed. unbinder is null if onCreateView never
        // ran.
        if (unbinder != null) unbinder.unbind();
    }

    private void loadDashboard(String mode) {
        if (!isNetworkAvailable()) {
            showNoInternet();
            return;
        }
        showProgress(true);
        // Same request shape as the other dashboard, except the last argument is the saved
        // sub-action rather than a time zone.
        getApiService().getDashboardData("getDashboardData", getPreferences().getUserId(), null, false, mode,
                mode == null ? null : getPreferences().getProjectId(), mode == null ? null : "Overview", 0,
                mode == null ? null : getPreferences().getSubAction()).enqueue(new DashboardDataCallback(this));
    }

    /**
     * Gives a share of the fleet as a percentage, guarded against an empty fleet. For example, 3
     * of 12 gives 25.0, and any count of 0 vehicles gives 0.
     */
    float getPercentage(int count, int total) {
        return total == 0 ? 0f : count * 100f / total;
    }

    void setChartData(ArrayList<PieEntry> entries, int total) {
        // Colours go to entries by position, so entries must come in the order running, stop,
        // idle, inactive, no data.
        List<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(getAppContext(), R.color.cMoving));
        colors.add(ContextCompat.getColor(getAppContext(), R.color.cStop));
        colors.add(ContextCompat.getColor(getAppContext(), R.color.cIdle));
        colors.add(ContextCompat.getColor(getAppContext(), R.color.cInActive));
        colors.add(ContextCompat.getColor(getAppContext(), R.color.cNoData));
        PieDataSet dataSet = new PieDataSet(entries, null);
        dataSet.setColors(colors);
        PieData data = new PieData();
        data.setDataSet(dataSet);
        data.setValueTextColor(Color.WHITE);
        // Slices carry no value text; the only text in the chart is the total in the centre.
        data.setDrawValues(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.getLegend().setEnabled(false);
        // The centre shows the total passed in over a caption, for example "40\nTotal".
        pieChart.setCenterText(total + "\n" + getAppContext().getString(R.string.total));
        pieChart.setData(data);
        pieChart.invalidate();
    }

    public void onCLickAlert(View view) {
        // Without right "1212" the alert card does nothing.
        if (!AppConstants.userRights.contains("1212")) return;
        // Reads the count from the card's trimmed text; exactly "0" gives the snackbar.
        if (tvAlert.getText().toString().trim().equals("0")) {
            AppUtils.showSnackbar(view, getAppContext().getString(R.string.nodata_available));
        } else if (isNetworkAvailable()) {
            startActivity(new Intent(getActivity(), AlertReport.class));
        } else {
            showNoInternet();
        }
    }

    public void onViewClicked(View view) {
        // Rights are checked before the counts, so without "1243" taps do nothing at all.
        if (!AppConstants.userRights.contains("1243")) return;
        String status;
        TextView count;
        int id = view.getId();
        if (id == R.id.vg_running) {
            status = "RUNNING";
            count = tvRunning;
        } else if (id == R.id.vg_stop) {
            status = "STOP";
            count = tvStop;
        } else if (id == R.id.vg_idle) {
            status = "IDLE";
            count = tvIdle;
        } else if (id == R.id.vg_in_active) {
            status = "INACTIVE";
            count = tvInactive;
        } else if (id == R.id.vg_no_data) {
            status = "NODATA";
            count = tvNoData;
        } else {
            // Any view id not matched above is treated as total. It has no count text of its own,
            // so only totalVehicles decides for it.
            status = "TOTAL";
            count = null;
        }
        // && binds tighter than ||. The snackbar shows when the card's own text is "0", or, for
        // any card, when the fleet total is 0.
        if (count != null && count.getText().toString().trim().equals("0") || totalVehicles == 0) {
            AppUtils.showSnackbar(view, getAppContext().getString(R.string.nodata_available));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putBoolean(AppConstants.IS_FROM_DASHBOARD, true);
        // Opens the DASHBOARD_DETAIL screen with the status and IS_FROM_DASHBOARD bundle, not
        // SCREEN_VEHICLE_STATUS as in EasySecureDashboard.
        MainActivity.getInstance().showFragment(AppConstants.DASHBOARD_DETAIL, bundle, true);
    }
}
