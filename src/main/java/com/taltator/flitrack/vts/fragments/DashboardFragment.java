/*
 * Shows fleet counts for running, stop, idle, inactive, no-data and alerts around a circular menu,
 * reloading them when the fragment resumes and on swipe-to-refresh. loadDashboard hides the count
 * views, shows progress and enqueues a request; DashboardCallback then fills the package-private
 * count fields and calls showCounts to reveal them. CircleMenuStatusListener reads the same fields
 * and calls hasData before navigating, while the alert image opens the alert report. needsLoad
 * chooses full or null request parameters, and user-rights codes decide which click listeners stay
 * attached.
 */
package com.taltator.flitrack.vts.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.extra.NetworkUtils;
import com.taltator.flitrack.vts.reports.AlertReport;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.flitrack.vts.widgets.circleMenu.CircleMenuView;
import com.taltator.indiabesttrack.vts.R;

public class DashboardFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private CircleMenuView circleMenu;
    private ImageView alertImage;
    private TextView runningText, idleText, inactiveText, nodataText, stopText, dasAlertText, alertLabel;
    private SwipeRefreshLayout swipeRefresh;

    /**
     * Counts are kept as the strings the server sends. "0" is the value hasData treats as empty,
     * so these defaults block menu navigation until a response arrives.
     */
    String stopCount = "0", runningCount = "0", inactiveCount = "0",
            idleCount = "0", nodataCount = "0", alertsCount = "0";
    /**
     * Stays true until the first HTTP response reaches DashboardCallback, and onResume reads it to
     * choose between full and null parameters.
     */
    boolean needsLoad = true;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.tracknsync_dashboard, viewGroup, false);
        setToolbarTitle(this.getBaseActivity().getString(R.string.DASHBOARD));

        circleMenu = (CircleMenuView) view.findViewById(R.id.circle_menu);
        alertImage = (ImageView) view.findViewById(R.id.imgAlert);
        runningText = (TextView) view.findViewById(R.id.txtRunning);
        idleText = (TextView) view.findViewById(R.id.txtIdle);
        inactiveText = (TextView) view.findViewById(R.id.txtInactive);
        nodataText = (TextView) view.findViewById(R.id.txtNodata);
        stopText = (TextView) view.findViewById(R.id.txtStop);
        dasAlertText = (TextView) view.findViewById(R.id.txtDasAlert);
        alertLabel = (TextView) view.findViewById(R.id.lblAlert);

        // applyPermissions runs after this line and removes the listener again when right 1212 is
        // missing, so the listener must be set first.
        alertImage.setOnClickListener(this);

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);

        // The refresh listener is registered only when this view exists, which is why onRefresh
        // can use swipeRefresh without a null check.
        if (swipeRefresh != null) {
            swipeRefresh.setColorSchemeColors(
                    androidx.core.content.res.ResourcesCompat.getColor(this.getResources(), R.color.mapBlue, null),
                    androidx.core.content.res.ResourcesCompat.getColor(this.getResources(), R.color.mapGreen, null),
                    androidx.core.content.res.ResourcesCompat.getColor(this.getResources(), R.color.mapYellow, null)
            );
            swipeRefresh.setOnRefreshListener(this);
        }

        // This must follow the findViewById calls, because applyPermissions dereferences the views
        // they assign.
        applyPermissions();

        setupCircleMenu();

        return view;

    }

    private void setupCircleMenu() {
        circleMenu.setEventListener(new CircleMenuStatusListener(this));
    }

    @Override
    public void onAttach(Context context) {
        // The cast assumes the host is always a FragmentActivity; any other Context would throw
        // ClassCastException.
        activity = (FragmentActivity) context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Called by DashboardCallback after a successful response, this undoes the hiding done in
     * loadDashboard. The alert count is set as plain text, while the other five counts go through
     * setCountText at a fixed size.
     */
    final void showCounts() {
        runningText.setVisibility(View.VISIBLE);
        idleText.setVisibility(View.VISIBLE);
        inactiveText.setVisibility(View.VISIBLE);
        nodataText.setVisibility(View.VISIBLE);
        stopText.setVisibility(View.VISIBLE);
        dasAlertText.setVisibility(View.VISIBLE);
        alertLabel.setVisibility(View.VISIBLE);
        dasAlertText.setText(alertsCount);

        setCountText(runningText, runningCount);
        setCountText(inactiveText, inactiveCount);
        setCountText(idleText, idleCount);
        setCountText(stopText, stopCount);
        setCountText(nodataText, nodataCount);

    }


    private void setCountText(TextView countText, String str) {
        Spannable span = new SpannableString(str);
        // AbsoluteSizeSpan(36) is measured in pixels here, and the span covers the whole count
        // string.
        span.setSpan(new AbsoluteSizeSpan(36), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        countText.setText(span);
    }

    /**
     * The five arguments follow the fixed method name, user id, null and false in the
     * getDashboardData call. All count views are hidden while the request runs so stale numbers
     * are not visible; DashboardCallback turns progress off and reveals them again.
     */
    private void loadDashboard(String str2, String str3, String str4, int i2, String str5) {
        showProgress(true);
        runningText.setVisibility(View.INVISIBLE);
        idleText.setVisibility(View.INVISIBLE);
        inactiveText.setVisibility(View.INVISIBLE);
        nodataText.setVisibility(View.INVISIBLE);
        stopText.setVisibility(View.INVISIBLE);
        dasAlertText.setVisibility(View.INVISIBLE);
        alertLabel.setVisibility(View.INVISIBLE);

        try {
            getApiService().getDashboardData("getDashboardData", getSessionHelper().getUserId(), null, false, str2, str3, str4, i2, str5).enqueue(new DashboardCallback(this));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }


    @Override
    public void onResume() {
        super.onResume();

        try {
            if (isInternetAvailable()) {
                // The first load sends "Open", the project id, "Overview", 0 and the time zone.
                // Later resumes, once needsLoad is false, send nulls and 0.
                if (needsLoad)
                    loadDashboard("Open", getSessionHelper().getProjectId(), "Overview", 0, getSessionHelper().getTimeZone());
                else
                    loadDashboard(null, null, null, 0, null);
            } else {
                showNoInternetMessage();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        try {
            if (isInternetAvailable()) {
                // A manual refresh always sends "Reset" with full parameters, whatever the value
                // of needsLoad.
                loadDashboard("Reset", getSessionHelper().getProjectId(), "Overview", 0, getSessionHelper().getTimeZone());
            } else {
                showNoInternetMessage();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The swipe spinner stops at once rather than when the response arrives, and
        // loadDashboard's progress indicator covers the wait.
        this.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgAlert || id == R.id.txtDasAlert) {
            // Uses the alert count currently displayed, trimmed, so a shown "0" triggers the
            // no-data snackbar instead of opening the report.
            if (hasData(dasAlertText.getText().toString().trim())) {
                if (NetworkUtils.isNetworkAvailable(getBaseActivity())) {
                    Intent intent = new Intent(getBaseActivity(), AlertReport.class);
                    startActivity(intent);
                } else {
                    NetworkUtils.showNetworkError(getBaseActivity());
                }
            }
        }
    }

    /**
     * Only the exact string "0" counts as empty, so an empty string or "00" returns true. The
     * snackbar is anchored to circleMenu.
     */
    boolean hasData(String str) {
        if (!str.equals("0")) {
            return true;
        }
        AppUtils.showSnackbar(this.circleMenu, getBaseActivity().getString(R.string.nodata_available));
        return false;
    }

    /**
     * Right 1243 governs the five count text views and right 1212 governs the alert image. When a
     * right is missing, the matching click listeners are set to null.
     */
    public void applyPermissions() {
        if (!AppConstants.userRights.contains("1243")) {
            runningText.setOnClickListener(null);
            idleText.setOnClickListener(null);
            inactiveText.setOnClickListener(null);
            nodataText.setOnClickListener(null);
            stopText.setOnClickListener(null);
        }

        if (!AppConstants.userRights.contains("1212")) {
            alertImage.setOnClickListener(null);
        }

    }
}
