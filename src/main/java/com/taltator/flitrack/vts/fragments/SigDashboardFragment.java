/*
 * Shows fleet status counts as rows (total, running, idle, inactive, no data, stop) plus an alert
 * button with its count and label. onResume and swipe-to-refresh call fetchDashboard, which hides
 * the texts, turns loading on and enqueues a request. SigDashboardCallback fills the
 * package-private count fields, clears initialLoad, ends loading and calls updateCounts to show
 * the texts again. Tapping a row opens the vehicle list filtered by status, and the alert button
 * opens the alert report; each is blocked when its count is "0" or when applyAccessControls has
 * removed the listener. onCreateView must assign the views before any fetch runs.
 */
package com.taltator.flitrack.vts.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.core.content.res.ResourcesCompat;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.extra.NetworkUtils;
import com.taltator.flitrack.vts.main.MainActivity;
import com.taltator.flitrack.vts.reports.AlertReport;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.indiabesttrack.vts.R;

public class SigDashboardFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefresh;
    private RelativeLayout alertButton;
    private ViewGroup totalRow, runningRow, stopRow, inactiveRow, idleRow, noDataRow;
    private TextView totalView, runningView, idleView, inactiveView, noDataView, stopView, alertView, alertLabel;
    /**
     * Counts are held as the server's strings. "0" is the initial value and the one hasData
     * rejects.
     */
    String stopCount = "0", runningCount = "0", inactiveCount = "0", idleCount = "0";
    String noDataCount = "0", totalCount = "0";
    /**
     * Switches onResume from the "Open" request to the all-null request once the first response
     * has arrived.
     */
    boolean initialLoad = true;
    String alertCount = "0";

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (isInternetAvailable()) {
                // The first resume sends action "Open", the user name, key "Overview" and the
                // session tags. Later resumes send null for each of these, and type is 0 either
                // way.
                if (initialLoad)
                    fetchDashboard("Open", getSession().getUserName(), "Overview", 0, getSession().getTags());
                else {
                    fetchDashboard(null, null, null, 0, null);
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
        View view = inflater.inflate(R.layout.lay_dashboard_sigvtsngt, container, false);
        // getActivity is null while detached. The cast assumes an AppCompatActivity host and
        // throws ClassCastException otherwise.
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.DASHBOARD);
            }
        }
        // The views are looked up whether online or not, so the fetch, refresh and updateCounts
        // paths always find them.
        alertButton = view.findViewById(R.id.imgAlert);
        totalView = view.findViewById(R.id.txtTotal);
        runningView = view.findViewById(R.id.txtRunning);
        idleView = view.findViewById(R.id.txtIdle);
        inactiveView = view.findViewById(R.id.txtInactive);
        noDataView = view.findViewById(R.id.txtNodata);
        stopView = view.findViewById(R.id.txtStop);
        alertView = view.findViewById(R.id.txtDasAlert);
        alertLabel = view.findViewById(R.id.lblAlert);

        totalRow = view.findViewById(R.id.rl_Total);
        runningRow = view.findViewById(R.id.rl_running);
        stopRow = view.findViewById(R.id.rl_stop);
        inactiveRow = view.findViewById(R.id.rl_inactive);
        idleRow = view.findViewById(R.id.rl_idle);
        noDataRow = view.findViewById(R.id.rl_nodata);

        // Listeners go on the row containers, so a tap anywhere in a row reaches onClick with the
        // row's id.
        totalRow.setOnClickListener(this);
        runningRow.setOnClickListener(this);
        idleRow.setOnClickListener(this);
        inactiveRow.setOnClickListener(this);
        noDataRow.setOnClickListener(this);
        stopRow.setOnClickListener(this);
        alertButton.setOnClickListener(this);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);

        if (swipeRefresh != null) {
            swipeRefresh.setColorSchemeColors(ResourcesCompat.getColor(getResources(), R.color.mapBlue, null),
                    ResourcesCompat.getColor(getResources(), R.color.mapGreen, null), ResourcesCompat.getColor(getResources(), R.color.mapYellow, null));
            swipeRefresh.setOnRefreshListener(this);
        }
        // Runs after the listeners are attached so it can remove them. It reads the row fields,
        // which are assigned just above.
        applyAccessControls();
        return view;
    }


    @Override
    public void onAttach(Context context) {
        // hostActivity is stored before super.onAttach so getHostActivity works in later
        // callbacks. A host that is not a FragmentActivity throws ClassCastException.
        hostActivity = (FragmentActivity) context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onRefresh() {
        try {
            if (isInternetAvailable()) {
                // Refresh always sends the full "Reset" request, regardless of initialLoad.
                fetchDashboard("Reset", getSession().getUserName(), "Overview", 0, getSession().getTags());
            } else {
                showNoInternet();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null swipeRefresh, which happens when the layout lacks it, throws here outside the
        // try.
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Called by SigDashboardCallback once the fields are set. It makes the hidden texts visible
     * again and writes "count label" into each row. For example, totalCount "12" with the total
     * label "Total" shows "12 Total".
     */
    final void updateCounts() {
        totalView.setVisibility(View.VISIBLE);
        runningView.setVisibility(View.VISIBLE);
        idleView.setVisibility(View.VISIBLE);
        inactiveView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.VISIBLE);
        stopView.setVisibility(View.VISIBLE);
        alertView.setVisibility(View.VISIBLE);
        alertLabel.setVisibility(View.VISIBLE);
        // Integer.parseInt throws on a non-integer total. When this is called from the callback,
        // that exception is caught there.
        getSession().setVehicleCount(Integer.parseInt(totalCount));
        totalView.setText(String.valueOf(totalCount).concat(" ").concat(getHostActivity().getString(R.string.total)));
        runningView.setText(String.valueOf(runningCount).concat(" ").concat(getHostActivity().getString(R.string.running)));
        idleView.setText(String.valueOf(idleCount).concat(" ").concat(getHostActivity().getString(R.string.idle)));
        inactiveView.setText(String.valueOf(inactiveCount).concat(" ").concat(getHostActivity().getString(R.string.inactive)));
        noDataView.setText(String.valueOf(noDataCount).concat(" ").concat(getHostActivity().getString(R.string.no_data)));
        stopView.setText(String.valueOf(stopCount).concat(" ").concat(getHostActivity().getString(R.string.stop)));
        // The alert view holds the bare count because its label is a separate view. onClick relies
        // on this when it compares the text with "0".
        alertView.setText(alertCount);
    }

    /**
     * Hides every count and the alert label, and shows the loading state until
     * SigDashboardCallback clears it. The request is enqueued asynchronously, and Retrofit calls
     * back on the main thread.
     */
    private void fetchDashboard(String action, String useName, String key, int type, String tags) {
        totalView.setVisibility(View.INVISIBLE);
        runningView.setVisibility(View.INVISIBLE);
        idleView.setVisibility(View.INVISIBLE);
        inactiveView.setVisibility(View.INVISIBLE);
        noDataView.setVisibility(View.INVISIBLE);
        stopView.setVisibility(View.INVISIBLE);
        alertView.setVisibility(View.INVISIBLE);
        alertLabel.setVisibility(View.INVISIBLE);
        setLoading(true);
        try {
            getApi().getDashboardData("getDashboardData",
                    getSession().getUserId(), null, false, action,
                    useName, key, type, tags).enqueue(new SigDashboardCallback(this));
        } catch (Exception e) {
            // An exception while building or enqueuing the request is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Only the exact string "0" is treated as empty. The snackbar is anchored to the given view,
     * which is the tapped row's text view or the alert button.
     */
    private boolean hasData(View rootView, String value) {
        if (value.equals("0")) {
            AppUtils.showSnackbar(rootView, getHostActivity().getString(R.string.nodata_available));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        String status = "";
        Bundle bundle = new Bundle();
        // The flag is added before the switch but is only sent when a case breaks out to the
        // navigation below.
        bundle.putBoolean(AppConstants.keyFromDashboard, true);
        switch (view.getId()) {
            case R.id.rl_nodata:
                if (!hasData(noDataView, noDataCount)) return;
                status = "NODATA";
                break;
            case R.id.rl_running:
                if (!hasData(runningView, runningCount)) return;
                status = "RUNNING";
                break;
            case R.id.rl_idle:
                if (!hasData(idleView, idleCount)) return;
                status = "IDLE";
                break;
            case R.id.rl_inactive:
                if (!hasData(inactiveView, inactiveCount)) return;
                status = "INACTIVE";
                break;
            case R.id.rl_stop:
                if (!hasData(stopView, stopCount)) return;
                status = "STOP";
                break;
            // The total row opens the list without checking its count.
            case R.id.rl_Total:
                status = "TOTAL";
                break;
            // Both alert ids lead here. The check reads the alert view's text, which after
            // updateCounts is the bare alertCount, so "0" shows the snackbar instead of opening
            // the report.
            case R.id.imgAlert:
            case R.id.txtDasAlert:
                if (!hasData(alertButton, alertView.getText().toString().trim()))
                    return;
                // AlertReport is started only when a connection is available; otherwise the
                // not-connected notice is shown.
                if (NetworkUtils.isConnected((Context)getHostActivity()))
                    startActivity(new Intent(getHostActivity(), AlertReport.class));
                else
                    NetworkUtils.showNotConnected(getHostActivity());
                return;
            default:
                return;
        }
        bundle.putString("status", status);
        // The status goes to the vehicle list screen through MainActivity's shared instance.
        MainActivity.getInstance().showFragment(AppConstants.vehicleListScreen, bundle, true);
    }

    /**
     * Works on the fields set in onCreateView, so it must not run before them. Right "1243" gates
     * the six status rows, and right "1212" gates the alert button.
     */
    public void applyAccessControls() {
        if (!AppConstants.userRights.contains("1243")) {
            totalRow.setOnClickListener(null);
            runningRow.setOnClickListener(null);
            idleRow.setOnClickListener(null);
            inactiveRow.setOnClickListener(null);
            noDataRow.setOnClickListener(null);
            stopRow.setOnClickListener(null);
        }

        if (!AppConstants.userRights.contains("1212")) {
            alertButton.setOnClickListener(null);
        }
    }
}
