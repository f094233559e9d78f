package com.taltator.flitrack.vts.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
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
 * Dashboard with a pie chart of the vehicle states and a card per state; DashboardDataCallback fills it.
 */
public class EyeslineDashboard extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    PieChart pieChart;
    TextView tvAlert, tvRunning, tvStop, tvIdle, tvInactive, tvNoData;
    ViewGroup vgRunning, vgStop, vgIdle, vgInActive, vgAlert, vgNoData;
    ImageView imgTotal;
    SwipeRefreshLayout swipeRefresh;
    boolean isLoading = true;
    int totalVehicles = 0;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.eyesline_dashboard, container, false);
        unbinder = ButterKnife.bind(this, view);
        setToolbarTitle(getHostContext().getString(R.string.DASHBOARD));
        swipeRefresh.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNetworkAvailable()) {
            if (isLoading)
                loadDashboard("Open", getPreferences().getDashboardScreenId(), "Overview", 0, getPreferences().getSubAction());
            else
                loadDashboard(null, null, null, 0, null);
        } else
            showNoNetwork();
    }

    @Override
    public void onRefresh() {
        if (isNetworkAvailable())
            loadDashboard("Reset", getPreferences().getDashboardScreenId(), "Overview", 0, getPreferences().getSubAction());
        else
            showNoNetwork();
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    private void loadDashboard(String mode, String screenId, String view, int pageNo, String subAction) {
        showProgress(true);
        getApiService().getDashboardData("getDashboardData", getPreferences().getUserId(), null, false, mode, screenId,
                view, pageNo, subAction).enqueue(new DashboardDataCallback(this));
    }

    float getPercentage(int count, int total) {
        return total == 0 ? 0f : (count * 100f) / total;
    }

    void setChartData(ArrayList<PieEntry> entries, int total) {
        String countText = String.valueOf(total);
        SpannableString centerText = new SpannableString(countText + "\n" + getAppContext().getString(R.string.total).toUpperCase());
        centerText.setSpan(new AbsoluteSizeSpan(60), 0, countText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        pieChart.setCenterText(centerText);
        pieChart.getDescription().setEnabled(false);
        pieChart.getLegend().setEnabled(false);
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
        data.setDrawValues(false);
        pieChart.setData(data);
        pieChart.invalidate();
    }

    public void onViewClicked(View view) {
        if (!AppConstants.userRights.contains("1243"))
            return;
        String status;
        String count;
        switch (view.getId()) {
            case R.id.vg_running:
                status = "RUNNING";
                count = tvRunning.getText().toString();
                break;
            case R.id.vg_stop:
                status = "STOP";
                count = tvStop.getText().toString();
                break;
            case R.id.vg_idle:
                status = "IDLE";
                count = tvIdle.getText().toString();
                break;
            case R.id.vg_in_active:
                status = "INACTIVE";
                count = tvInactive.getText().toString();
                break;
            case R.id.vg_no_data:
                status = "NODATA";
                count = tvNoData.getText().toString();
                break;
            case R.id.img_total:
                status = "TOTAL";
                count = String.valueOf(totalVehicles);
                break;
            default:
                return;
        }
        if (count.trim().isEmpty() || count.trim().equals("0")) {
            AppUtils.showSnackbar(view, getAppContext().getString(R.string.nodata_available));
        } else if (isNetworkAvailable()) {
            getPreferences().setSubAction("");
            Bundle args = new Bundle();
            args.putString("status", status);
            args.putBoolean(AppConstants.IS_FROM_DASHBOARD, true);
            MainActivity.getInstance().showFragment(AppConstants.DASHBOARD_DETAIL, args, true);
        } else
            showNoNetwork();
    }

    public void onCLickAlert(View view) {
        if (!AppConstants.userRights.contains("1212"))
            return;
        if (tvAlert.getText().toString().trim().equals("0")) {
            AppUtils.showSnackbar(view, getAppContext().getString(R.string.nodata_available));
        } else if (isNetworkAvailable()) {
            getPreferences().setSubAction("");
            startActivity(new Intent(getActivity(), AlertReport.class));
        } else
            showNoNetwork();
    }
}
