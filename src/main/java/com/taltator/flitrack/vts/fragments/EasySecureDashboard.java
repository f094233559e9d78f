package com.taltator.flitrack.vts.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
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
 * Dashboard of vehicle counts per state around a panel that turns while loading; DashboardCallback3 fills it.
 */
public class EasySecureDashboard extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    String runningCount = "0";
    String stopCount = "0";
    String inactiveCount = "0";
    String idleCount = "0";
    String noDataCount = "0";
    String totalCount = "0";
    String alertCount = "0";
    boolean refreshing = true;
    View panelMain;
    private TextView totalText, runningText, stopText, idleText, inactiveText, noDataText, alertText;
    private SwipeRefreshLayout swipeRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.easysecure_dashboard, container, false);
        setToolbarTitle(getFragmentContext().getString(R.string.DASHBOARD));
        panelMain = view.findViewById(R.id.panel_main);
        totalText = view.findViewById(R.id.tv_total);
        runningText = view.findViewById(R.id.tv_running);
        stopText = view.findViewById(R.id.tv_stop);
        idleText = view.findViewById(R.id.tv_idle);
        inactiveText = view.findViewById(R.id.tv_inactive);
        noDataText = view.findViewById(R.id.tv_no_data);
        alertText = view.findViewById(R.id.tv_alert);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);
        if (AppConstants.userRights.contains("1243")) {
            totalText.setOnClickListener(this);
            runningText.setOnClickListener(this);
            stopText.setOnClickListener(this);
            idleText.setOnClickListener(this);
            inactiveText.setOnClickListener(this);
            noDataText.setOnClickListener(this);
        }
        if (AppConstants.userRights.contains("1212"))
            alertText.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNetworkAvailable()) {
            if (refreshing)
                loadDashboard("Open", getHelper().getProjectId(), "Overview", 0, getHelper().getSubAction());
            else
                loadDashboard(null, null, null, 0, null);
        } else
            showNoNetwork();
    }

    @Override
    public void onRefresh() {
        if (isNetworkAvailable())
            loadDashboard("Reset", getHelper().getProjectId(), "Overview", 0, getHelper().getSubAction());
        else
            showNoNetwork();
        swipeRefresh.setRefreshing(false);
    }

    private void loadDashboard(String mode, String projectId, String view, int pageNo, String subAction) {
        panelMain.startAnimation(AnimationUtils.loadAnimation(getFragmentContext(), R.anim.dashboard_loading));
        getApiService().getDashboardData("getDashboardData", getHelper().getUserId(), null, false, mode, projectId,
                view, pageNo, subAction).enqueue(new DashboardCallback3(this));
    }

    private void setCount(TextView view, String count, int label) {
        SpannableString text = new SpannableString(count + "\n" + getFragmentContext().getString(label));
        text.setSpan(new AbsoluteSizeSpan(50), 0, count.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
    }

    final void showCounts() {
        getHelper().setTotalVehicles(Integer.parseInt(totalCount));
        setCount(totalText, totalCount, R.string.total);
        setCount(runningText, runningCount, R.string.running);
        setCount(stopText, stopCount, R.string.stop);
        setCount(idleText, idleCount, R.string.idle);
        setCount(inactiveText, inactiveCount, R.string.inactive);
        setCount(noDataText, noDataCount, R.string.no_data);
        setCount(alertText, alertCount, R.string.alert);
    }

    @Override
    public void onClick(View view) {
        String status;
        String count;
        switch (view.getId()) {
            case R.id.tv_alert:
                if (alertCount.equals("0"))
                    AppUtils.showSnackbar(view, getFragmentContext().getString(R.string.nodata_available));
                else if (isNetworkAvailable())
                    startActivity(new Intent(getActivity(), AlertReport.class));
                else
                    showNoNetwork();
                return;
            case R.id.tv_running:
                status = "RUNNING";
                count = runningCount;
                break;
            case R.id.tv_stop:
                status = "STOP";
                count = stopCount;
                break;
            case R.id.tv_idle:
                status = "IDLE";
                count = idleCount;
                break;
            case R.id.tv_inactive:
                status = "INACTIVE";
                count = inactiveCount;
                break;
            case R.id.tv_no_data:
                status = "NODATA";
                count = noDataCount;
                break;
            case R.id.tv_total:
                status = "TOTAL";
                count = totalCount;
                break;
            default:
                return;
        }
        if (count.equals("0")) {
            AppUtils.showSnackbar(view, getFragmentContext().getString(R.string.nodata_available));
            return;
        }
        getHelper().setSubAction("");
        Bundle args = new Bundle();
        args.putString("status", status);
        args.putBoolean(AppConstants.IS_FROM_DASHBOARD, true);
        MainActivity.getInstance().showFragment(AppConstants.DASHBOARD_DETAIL, args, true);
    }
}
