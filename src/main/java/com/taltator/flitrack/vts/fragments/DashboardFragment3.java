/*
 * Shows fleet status counts (total, running, idle, inactive, stop and alerts) as tappable tiles.
 * onResume and swipe-to-refresh call fetchDashboard, which hides the tiles and enqueues a request.
 * Its DashboardCallback2 writes the package-private count fields and initialLoad, then calls
 * updateCounts to show the tiles again. A tap opens the vehicle list filtered by that status, or
 * the alert report, unless the count is "0" or applyAccessControls removed the listener.
 * onCreateView must run before any fetch, because it assigns the views that fetchDashboard and
 * updateCounts touch.
 */
package com.taltator.flitrack.vts.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.core.content.res.ResourcesCompat;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.extra.NetworkUtils;
import com.taltator.flitrack.vts.main.MainActivity;
import com.taltator.flitrack.vts.reports.AlertReport;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.flitrack.vts.widgets.VerticalTextView;
import com.taltator.indiabesttrack.vts.R;

public class DashboardFragment3 extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefresh;
    /**
     * Counts are kept as the strings the server sent. "0" is both the starting value and the value
     * hasData treats as having nothing to show.
     */
    String stopCount = "0", runningCount = "0", inactiveCount = "0", idleCount = "0";
    private View alertContainer;
    String noDataCount = "0", totalCount = "0";
    private TextView totalView, runningView,idleView,inactiveView, stopView, alertView;
    /**
     * Stays true until the first response arrives, and selects which request parameters onResume
     * sends.
     */
    boolean initialLoad = true;
    String alertCount = "0";

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (isInternetAvailable()) {
                // The first resume sends action "Open" with the user name, key "Overview" and the
                // session tags. Later resumes pass null for all four, with type 0 in both cases.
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
        View view = inflater.inflate(R.layout.samtracker_dashboard, container, false);

        setToolbarTitle(getHostActivity().getString(R.string.DASHBOARD));

        totalView = view.findViewById(R.id.txtTotal);
        runningView = view.findViewById(R.id.txtRunning);
        idleView = view.findViewById(R.id.txtIdle);
        inactiveView = view.findViewById(R.id.txtInactive);
        // Local only: the support number text just receives the custom font below.
        VerticalTextView supportText = view.findViewById(R.id.tv_support_no);
        stopView = view.findViewById(R.id.txtStop);
        alertView = view.findViewById(R.id.txtDasAlert);
        alertContainer = view.findViewById(R.id.view_alert);

        View totalView2 = view.findViewById(R.id.view_total);
        View stopView2 = view.findViewById(R.id.view_stop);
        View inactiveView2 = view.findViewById(R.id.view_inactive);
        View runningView2 = view.findViewById(R.id.view_running);
        View idleView2 = view.findViewById(R.id.view_idle);

        // The count text views also get this listener, but onClick has no case for their ids, so a
        // tap that lands on one of them returns at default.
        totalView.setOnClickListener(this);
        runningView.setOnClickListener(this);
        idleView.setOnClickListener(this);
        inactiveView.setOnClickListener(this);
        stopView.setOnClickListener(this);
        totalView2.setOnClickListener(this);
        alertContainer.setOnClickListener(this);
        stopView2.setOnClickListener(this);
        inactiveView2.setOnClickListener(this);
        runningView2.setOnClickListener(this);
        idleView2.setOnClickListener(this);

        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        // onRefresh is only ever invoked through the listener set here, so swipeRefresh is
        // non-null whenever it runs.
        if (swipeRefresh != null) {
            swipeRefresh.setColorSchemeColors(ResourcesCompat.getColor(getResources(), R.color.mapBlue, null),
                    ResourcesCompat.getColor(getResources(), R.color.mapGreen, null), ResourcesCompat.getColor(getResources(), R.color.mapYellow, null));
            swipeRefresh.setOnRefreshListener(this);
        }

        Typeface font = Typeface.createFromAsset(getHostActivity().getAssets(),
                "BankGthd.ttf");

        supportText.setTypeface(font);

        // Must come after the listeners are attached, because it clears them; reversing the order
        // would re-enable tiles the user has no right to open.
        applyAccessControls(view);
        return view;
    }


    @Override
    public void onAttach(Context context) {
        // hostActivity is set before super.onAttach so it is available from the earliest
        // callbacks. A context that is not a FragmentActivity throws ClassCastException.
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
                // Refresh always sends the full "Reset" request, whatever initialLoad holds.
                fetchDashboard("Reset", getSession().getUserName(), "Overview", 0, getSession().getTags());
            } else {
                showNoInternet();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The spinner stops as soon as the request is enqueued, not when it completes. The tiles
        // stay hidden until the callback calls updateCounts.
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Called by DashboardCallback2 after the fields are filled. It reverses the hiding done in
     * fetchDashboard.
     */
    final void updateCounts() {
        totalView.setVisibility(View.VISIBLE);
        runningView.setVisibility(View.VISIBLE);
        idleView.setVisibility(View.VISIBLE);
        inactiveView.setVisibility(View.VISIBLE);
        stopView.setVisibility(View.VISIBLE);
        alertView.setVisibility(View.VISIBLE);
        alertView.setText(alertCount);
        // Integer.parseInt throws NumberFormatException for a non-integer total. When called from
        // the callback, that exception is caught there.
        getSession().setVehicleCount(Integer.parseInt(totalCount));
        setCountText(totalView, totalCount, getHostActivity().getString(R.string.total));
        setCountText(runningView, runningCount, getHostActivity().getString(R.string.running));
        setCountText(inactiveView,inactiveCount,getHostActivity().getString(R.string.inactive));
        setCountText(idleView,idleCount,getHostActivity().getString(R.string.idle));
        setCountText(stopView,stopCount, getHostActivity().getString(R.string.stop));
        setCountText(alertView,alertCount,getHostActivity().getString(R.string.alert));
    }

    /**
     * Puts the count on the first line and the label on the second, with only the count enlarged.
     * For example, count "12" and label "Running" give "12\nRunning", with characters 0 to 2 drawn
     * at 50 pixels.
     */
    private void setCountText(TextView view,String count,String text){
        Spannable textSpan = new SpannableString(count + "\n" +text);
        textSpan.setSpan(new AbsoluteSizeSpan(50), 0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(textSpan);
    }

    /**
     * Hides every tile first so stale counts are not shown while the request is in flight. The
     * call is enqueued asynchronously, and Retrofit delivers the result to DashboardCallback2 on
     * the main thread.
     */
    private void fetchDashboard(String action, String userName, String key, int type, String tags) {
        totalView.setVisibility(View.INVISIBLE);
        runningView.setVisibility(View.INVISIBLE);
        idleView.setVisibility(View.INVISIBLE);
        inactiveView.setVisibility(View.INVISIBLE);
        stopView.setVisibility(View.INVISIBLE);
        alertView.setVisibility(View.INVISIBLE);

        try {
            getApi().getDashboardData("getDashboardData",
                    getSession().getUserId(), null, false, action,
                    userName, key, type, tags).enqueue(new DashboardCallback2(this));
        } catch (Exception e) {
            // A failure while building or enqueuing the call is only printed, so the tiles stay
            // hidden.
            e.printStackTrace();
        }
    }

    /**
     * Only the exact string "0" counts as empty. In that case a snackbar is anchored to the alert
     * tile and the navigation is cancelled.
     */
    private boolean hasData(String value) {
        if (value.equals("0")) {
            AppUtils.showSnackbar(alertContainer, getHostActivity().getString(R.string.nodata_available));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        String status = "";
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.txtNodata:
                if (!hasData(noDataCount)) return;
                status = "NODATA";
                break;
            case R.id.view_running:
                if (!hasData(runningCount)) return;
                status = "RUNNING";
                break;
            case R.id.view_idle:
                if (!hasData(idleCount)) return;
                status = "IDLE";
                break;
            case R.id.view_inactive:
                if (!hasData(inactiveCount)) return;
                status = "INACTIVE";
                break;
            case R.id.view_stop:
                if (!hasData(stopCount)) return;
                status = "STOP";
                break;
            // The total tile opens the list without checking its count.
            case R.id.view_total:
                status = "TOTAL";
                break;
            case R.id.view_alert:
                // The alert tile checks the text the alert view currently shows, not the
                // alertCount field.
                if (!hasData(alertView.getText().toString().trim()))
                    return;
                // AlertReport is launched only when connected. Otherwise the not-connected notice
                // is shown and nothing opens.
                if (NetworkUtils.isConnected((Context)getHostActivity()))
                    startActivity(new Intent(getHostActivity(), AlertReport.class));
                else
                    NetworkUtils.showNotConnected(getHostActivity());
                return;
            default:
                return;
        }
        // Passes the chosen status and the from-dashboard flag to the vehicle list screen through
        // MainActivity's shared instance.
        bundle.putString("status", status);
        bundle.putBoolean(AppConstants.keyFromDashboard, true);
        MainActivity.getInstance().showFragment(AppConstants.vehicleListScreen, bundle, true);
    }

    /**
     * Removes tile listeners for rights the user lacks. Right "1243" gates the five status
     * containers.
     */
    public void applyAccessControls(View view) {
        // Users without right "1243" cannot open the status tiles.
        if (!AppConstants.userRights.contains("1243")) {
            view.findViewById(R.id.view_total).setOnClickListener(null);
            view.findViewById(R.id.view_running).setOnClickListener(null);
            view.findViewById(R.id.view_idle).setOnClickListener(null);
            view.findViewById(R.id.view_inactive).setOnClickListener(null);
            view.findViewById(R.id.view_stop).setOnClickListener(null);
        }

        // Right "1212" gates the alert tile.
        if (!AppConstants.userRights.contains("1212")) {
            alertContainer.setOnClickListener(null);
        }
    }
}
