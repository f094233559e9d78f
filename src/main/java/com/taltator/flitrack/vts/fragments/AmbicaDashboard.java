/*
 * Shows fleet counts by status (total, running, stopped, idle, inactive, no data, alerts) and lets
 * the user open each one. onCreateView finds the count views and tap areas, then
 * applyAccessControls removes the taps the user's rights do not allow. onResume and
 * swipe-to-refresh send a dashboard request whose callback is handed this fragment. The count
 * strings start at "0"; onClick checks them before it opens DashboardDetailFragment or the alert
 * report, and updateCounts copies them into the views.
 */
package com.taltator.flitrack.vts.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.reports.AlertReport;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.indiabesttrack.vts.R;

public class AmbicaDashboard extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefresh;
    Unbinder unbinder;
    ProgressBar progressBar;
    /**
     * Package-visible so AmbicaDashboard_ViewBinding can fill it during ButterKnife.bind and clear
     * it on unbind.
     */
    RelativeLayout vgDashboard;
    /**
     * Created in onCreateView and reused by every openDetail call, which overwrites its status key
     * each time.
     */
    private Bundle detailArgs;
    private View rootView;

    private androidx.fragment.app.FragmentManager fragmentManager;
    private TextView inactiveView;
    private TextView totalView;
    private TextView runningView;
    private TextView stopView;
    private TextView idleView;
    private TextView noDataView;
    private TextView alertView;
    /**
     * Counts are kept as strings starting at "0"; hasData treats null, empty and "0" as no data,
     * while the alert branch of onClick checks only for "0".
     */
    String totalCount = "0", runningCount = "0", stopCount = "0", idleCount = "0", inactiveCount = "0",
            noDataCount = "0", alertCount = "0";
    /**
     * While true, onResume sends the "Open" request with the user id, "Overview" and the base
     * date; when false it sends null for loadFor, userId, groupBy and baseDate, with 0 as base
     * time. This class only reads it.
     */
    boolean initialLoad = true;

    /**
     * Copies the seven count strings into their views unchanged; onCreateView must already have
     * found the views, or this throws.
     */
    final void updateCounts() {
        totalView.setText(totalCount);
        runningView.setText(runningCount);
        stopView.setText(stopCount);
        idleView.setText(idleCount);
        inactiveView.setText(inactiveCount);
        noDataView.setText(noDataCount);
        alertView.setText(alertCount);
    }

    /**
     * Shows the progress bar, then sends the request with CountLabelsCallback, which holds
     * this fragment. If building or sending the request throws, the exception is only printed and
     * the progress bar stays visible.
     */
    private void fetchDashboard(String loadFor, String userId, String groupBy, int baseTime, String baseDate) {
        progressBar.setVisibility(View.VISIBLE);
        try {
            // The request carries the fixed action "getDashboardData", the session token, then
            // null and false, ahead of the five caller values; the reply goes to the callback, not
            // back to this method.
            getApiService().getDashboardData("getDashboardData",
                    getSessionHelper().getToken(), null, false, loadFor, userId, groupBy, baseTime, baseDate)
                    .enqueue(new CountLabelsCallback(this));
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Only the exact strings "0" and "" count as empty, so "12" and even "00" count as data.
     */
    private boolean hasData(String count) {
        return count != null && !count.equals("") && !count.equals("0");
    }

    /**
     * Replaces whatever fills frame_container with the detail fragment; the back-stack entry lets
     * Back return to this dashboard.
     */
    private void openDetail(String status) {
        androidx.fragment.app.Fragment fragment = new DashboardDetailFragment();
        // The session filter is emptied before each detail opens, so no earlier filter carries
        // into it.
        getSessionHelper().setFilter("");
        detailArgs.putString("status", status);
        detailArgs.putBoolean(AppConstants.IS_FROM_DASHBOARD, true);
        fragment.setArguments(detailArgs);
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack((String) null);
        transaction.commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Runs each time the fragment returns to the foreground, so every resume sends a new request.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Without a network no request is sent and only the message is shown.
        if (isInternetAvailable())
            if (initialLoad)
                fetchDashboard("Open", getSessionHelper().getUserId(), "Overview", 0, getSessionHelper().getBaseDate());
            else
                fetchDashboard(null, null, null, 0, null);
        else
            showNoInternetMessage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ambica_dashboard, container, false);
        detailArgs = new Bundle();

        if (getActivity() != null) {
            // The title is set only when the host is an AppCompatActivity and it returns a
            // non-null bar.
            androidx.appcompat.app.ActionBar ab = ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar();
            if (ab != null)
                ab.setTitle(R.string.DASHBOARD);
        }

        // All view lookups and listeners are attached whatever the network state, so the count
        // views, fragmentManager and progressBar are set before a later load uses them.
        fragmentManager = getActivity().getSupportFragmentManager();
        getSessionHelper().resetSelection();
        progressBar = rootView.findViewById(R.id.progress_bar);
        totalView = rootView.findViewById(R.id.tv_total);
        runningView = rootView.findViewById(R.id.tv_running);
        idleView = rootView.findViewById(R.id.tv_idle);
        stopView = rootView.findViewById(R.id.tv_stop);
        inactiveView = rootView.findViewById(R.id.tv_inactive);
        noDataView = rootView.findViewById(R.id.tv_no_data);
        alertView = rootView.findViewById(R.id.tv_alert);

        // Six tap areas get this fragment as listener, and the no-data count has none. They must
        // be set before applyAccessControls, which can only clear listeners that already exist.
        rootView.findViewById(R.id.vg_total).setOnClickListener(this);
        rootView.findViewById(R.id.vg_moving).setOnClickListener(this);
        rootView.findViewById(R.id.vg_idle).setOnClickListener(this);
        rootView.findViewById(R.id.vg_stop).setOnClickListener(this);
        rootView.findViewById(R.id.vg_in_active).setOnClickListener(this);
        rootView.findViewById(R.id.vg_alert).setOnClickListener(this);

        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        // The layout may lack a swipe view; onRefresh can fire only after this listener is set, so
        // its use of swipeRefresh never sees null.
        if (swipeRefresh != null) {
            swipeRefresh.setColorSchemeColors(androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.mapBlue, null),
                    androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.mapGreen, null),
                    androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.mapYellow, null));
            swipeRefresh.setOnRefreshListener(this);
        }

        applyAccessControls();

        // Fills vgDashboard through AmbicaDashboard_ViewBinding; the returned unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public void onRefresh() {
        if (isInternetAvailable()) {
            fetchDashboard("Reset", getSessionHelper().getUserId(), "Overview", 0, getSessionHelper().getBaseDate());
        } else
            showNoInternetMessage();
        // The swipe spinner stops as soon as the request is sent or the message is shown;
        // progressBar shows the loading instead.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onClick(View anchor) {
        // The network is checked before the tapped area is looked at, so with no network every tap
        // only shows the message.
        if (isInternetAvailable()) {
            switch (anchor.getId()) {
                case R.id.vg_total:
                    // With totalCount "0" the tap shows a snackbar; with "25" it opens the detail
                    // with status "TOTAL". The next four cases follow the same pattern.
                    if (hasData(totalCount))
                        openDetail("TOTAL");
                    else
                        AppUtils.showSnackbar(anchor, getHostContext().getString(R.string.nodata_available));
                    break;
                case R.id.vg_moving:
                    if (hasData(runningCount))
                        openDetail("RUNNING");
                    else
                        AppUtils.showSnackbar(anchor, getHostContext().getString(R.string.nodata_available));
                    break;
                case R.id.vg_idle:
                    if (hasData(idleCount))
                        openDetail("IDLE");
                    else
                        AppUtils.showSnackbar(anchor, getHostContext().getString(R.string.nodata_available));
                    break;
                case R.id.vg_stop:
                    if (hasData(stopCount))
                        openDetail("STOP");
                    else
                        AppUtils.showSnackbar(anchor, getHostContext().getString(R.string.nodata_available));
                    break;
                case R.id.vg_in_active:
                    if (hasData(inactiveCount))
                        openDetail("INACTIVE");
                    else
                        AppUtils.showSnackbar(anchor, getHostContext().getString(R.string.nodata_available));
                    break;
                case R.id.vg_alert:
                    // The alert area opens AlertReport as a new activity instead of the detail
                    // fragment, and checks the network once more before it does.
                    if(!alertCount.equals("0")) {
                        if (isInternetAvailable())
                            startActivity(new Intent(getActivity(), AlertReport.class));
                        else
                            showNoInternetMessage();
                    } else {
                        AppUtils.showSnackbar(anchor, getHostContext().getString(R.string.nodata_available));
                    }
                    break;
            }
        } else
            showNoInternetMessage();
    }

    // Removes the tap actions the user has no rights for
    public void applyAccessControls() {
        // Right "1243" gates all six tap areas and "1212" gates the alert area alone; for example,
        // rights holding "1243" but not "1212" leave the five status areas tappable and the alert
        // area inert.
        if(!AppConstants.userRights.contains("1243")) {
            rootView.findViewById(R.id.vg_total).setOnClickListener(null);
            rootView.findViewById(R.id.vg_moving).setOnClickListener(null);
            rootView.findViewById(R.id.vg_idle).setOnClickListener(null);
            rootView.findViewById(R.id.vg_stop).setOnClickListener(null);
            rootView.findViewById(R.id.vg_in_active).setOnClickListener(null);
            rootView.findViewById(R.id.vg_alert).setOnClickListener(null);
        }
        if(!AppConstants.userRights.contains("1212"))
            rootView.findViewById(R.id.vg_alert).setOnClickListener(null);
    }
}
