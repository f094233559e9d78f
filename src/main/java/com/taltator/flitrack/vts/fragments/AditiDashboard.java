/*
 * Shows a dashboard of vehicle counts by state (running, stop, idle, inactive, no data, total)
 * plus an alert count, each in a coloured tile. The counts are requested from the API when the
 * fragment resumes and on swipe-to-refresh, and CountTextCallback handles the reply. Tapping a
 * status tile opens DashboardDetailFragment in frame_container with that status as an argument,
 * while the alert tile opens AlertReport. A tile with nothing to show displays a snackbar instead.
 * The stored sub action is sent with each request and cleared on every tap, and access rights
 * decide which tiles respond to taps.
 */
package com.taltator.flitrack.vts.fragments;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.reports.AlertReport;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.indiabesttrack.vts.R;

public class AditiDashboard extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    String runningCount = "0";
    String stopCount = "0";
    String idleCount = "0";
    String inactiveCount = "0";
    String noDataCount = "0";
    String totalCount = "0";
    String alertCount = "0";
    /**
     * While true, onResume asks for the "Open" overview; when false, it sends only the action and
     * user id, with null filters.
     */
    boolean overviewEnabled = true;
    Unbinder unbinder;
    /**
     * These are assigned in onCreateView, and their text is what onClick checks to decide whether
     * a tile has anything to show.
     */
    TextView runningView, stopView, idleView, inactiveView, noDataView, totalView, alertView;
    ProgressBar progressBar;
    /**
     * Set by AditiDashboard_ViewBinding from vg_dashboard and cleared again on unbind.
     */
    ViewGroup vgDashboard;
    private View rootView;

    private FragmentManager fragmentManager;
    private SwipeRefreshLayout swipeRefresh;

    /**
     * Replaces the view's background with a filled oval of the given colour, which gives each
     * count its coloured circle.
     */
    private void setOvalBackground(View view, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(color);
        view.setBackground(gradientDrawable);
    }

    private void setAlertBackground(View view) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // GradientDrawable takes the radius in pixels, so the corners are 8 px at any screen
        // density.
        gradientDrawable.setCornerRadius(8);
        gradientDrawable.setColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.cAlert));
        view.setBackground(gradientDrawable);
    }

    /**
     * The response goes to CountTextCallback. Exceptions thrown while building the call are
     * only logged, so the progress bar can stay visible.
     */
    private void fetchDashboardData(String mode, String additional, String getAllUser, int screenId, String imeiGroupId) {
        progressBar.setVisibility(View.VISIBLE);
        try {
            getApiService().getDashboardData("getDashboardData", getPreferences().getUserId(), null, false, mode, additional
                    , getAllUser, screenId, imeiGroupId).enqueue(new CountTextCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each onCreateView binds anew, so this unbind pairs with that bind; a second unbind on
        // the same binding throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNetworkAvailable()) {
            // The arguments map in order to mode, additional, getAllUser, screenId and
            // imeiGroupId. Here they are "Open", the saved dashboard screen id, "Overview", 0 and
            // the saved sub action, which is "" after any tile tap.
            if (overviewEnabled)
                fetchDashboardData("Open", getPreferences().getDashboardScreenId(), "Overview", 0, getPreferences().getSubAction());
            else
                fetchDashboardData(null, null, null, 0, null);
        } else
            showNoNetwork();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        rootView = inflater.inflate(R.layout.aditi_dashboard, container, false);
        // getActivity() is dereferenced here before the null check below, so the fragment must be attached.
        fragmentManager = getActivity().getSupportFragmentManager();
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null)
                actionBar.setTitle(R.string.DASHBOARD);
        }

        this.totalView = rootView.findViewById(R.id.tvTotal);
        this.progressBar = rootView.findViewById(R.id.pbDashboard);
        this.runningView = rootView.findViewById(R.id.tvRunning);
        this.inactiveView = rootView.findViewById(R.id.tvInactive);
        this.stopView = rootView.findViewById(R.id.tvStop);
        this.idleView = rootView.findViewById(R.id.tvIdle);
        this.noDataView = rootView.findViewById(R.id.tvNoData);
        this.alertView = rootView.findViewById(R.id.tvAlert);

        rootView.findViewById(R.id.vgTotal).setOnClickListener(this);
        rootView.findViewById(R.id.vgRunning).setOnClickListener(this);
        rootView.findViewById(R.id.vgStop).setOnClickListener(this);
        rootView.findViewById(R.id.vgInactive).setOnClickListener(this);
        rootView.findViewById(R.id.vgIdle).setOnClickListener(this);
        rootView.findViewById(R.id.vgNoData).setOnClickListener(this);
        rootView.findViewById(R.id.vgAlert).setOnClickListener(this);

        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        // The refresh listener is attached only when the layout has a swipe layout, which lets
        // onRefresh use swipeRefresh without a null check.
        if (swipeRefresh != null) {
            swipeRefresh.setColorSchemeColors(androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.mapBlue, null),
                    androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.mapGreen, null),
                    androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.mapYellow, null));
            swipeRefresh.setOnRefreshListener(this);
        }

        // Must follow the setOnClickListener calls above, since it works by clearing listeners; if
        // moved earlier, the tiles would be re-enabled.
        applyAccessControl();

        setOvalBackground(this.runningView, androidx.core.content.ContextCompat.getColor(getActivity(), R.color.cMoving));
        setOvalBackground(this.stopView, androidx.core.content.ContextCompat.getColor(getActivity(), R.color.cStop));
        setOvalBackground(this.idleView, androidx.core.content.ContextCompat.getColor(getActivity(), R.color.cIdle));
        setOvalBackground(this.inactiveView, androidx.core.content.ContextCompat.getColor(getActivity(), R.color.cInActive));
        setOvalBackground(this.noDataView, androidx.core.content.ContextCompat.getColor(getActivity(), R.color.cNoData));
        setOvalBackground(this.totalView, androidx.core.content.ContextCompat.getColor(getActivity(), R.color.cTotal));

        // The cast requires vgAlert to be a LinearLayout in the layout; otherwise a
        // ClassCastException is thrown.
        setAlertBackground((LinearLayout) rootView.findViewById(R.id.vgAlert));

        // Binds vg_dashboard, which must exist in the layout; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(false);
    }

    @Override
    public void onRefresh() {
        // Sends the same request as onResume, but with mode "Reset".
        if (isNetworkAvailable())
            fetchDashboardData("Reset", getPreferences().getDashboardScreenId(), "Overview", 0, getPreferences().getSubAction());
        else
            showNoNetwork();

        // The swipe spinner stops at once, and from here the progress bar shown by
        // fetchDashboardData indicates loading.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {

        // A fresh detail fragment is made for each tap, and the sub action is cleared before the
        // switch, so even taps that only show a snackbar reset it.
        DashboardDetailFragment dashboardDetailFragment = new DashboardDetailFragment();
        getPreferences().setSubAction("");

        FragmentTransaction fragmentTransaction;
        Bundle args;
        String msg = "";

        switch (v.getId()) {
            case R.id.vgRunning:

                // An empty or "0" count means there is nothing to list, so a short snackbar
                // appears instead of the details (duration -1 is LENGTH_SHORT).
                if (runningView.getText().toString().equals("") || runningView.getText().toString().equals("0")) {
                    Snackbar.make(v, getAppContext().getString(R.string.nodata_available), -1).show();
                    return;
                }

                fragmentTransaction = this.fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frame_container, dashboardDetailFragment);
                fragmentTransaction.addToBackStack("11");
                // commit() only schedules the transaction, so the arguments set just after it are
                // on the fragment before it starts.
                fragmentTransaction.commit();

                args = new Bundle();
                args.putBoolean(AppConstants.overviewKey, true);
                args.putString("status", "RUNNING");
                dashboardDetailFragment.setArguments(args);
                return;

            case R.id.vgStop:

                if (stopView.getText().toString().equals("") || stopView.getText().toString().equals("0")) {
                    Snackbar.make(v, getAppContext().getString(R.string.nodata_available), -1).show();
                    return;
                }

                fragmentTransaction = this.fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frame_container, dashboardDetailFragment);
                fragmentTransaction.addToBackStack("14");
                fragmentTransaction.commit();

                args = new Bundle();
                args.putBoolean(AppConstants.overviewKey, true);
                args.putString("status", "STOP");
                dashboardDetailFragment.setArguments(args);
                return;

            case R.id.vgInactive:
                if (inactiveView.getText().toString().equals("") || inactiveView.getText().toString().equals("0")) {
                    Snackbar.make(v, getAppContext().getString(R.string.nodata_available), -1).show();
                    return;
                }

                fragmentTransaction = this.fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frame_container, dashboardDetailFragment);
                fragmentTransaction.addToBackStack("12");
                fragmentTransaction.commit();

                args = new Bundle();
                args.putBoolean(AppConstants.overviewKey, true);
                args.putString("status", "INACTIVE");
                dashboardDetailFragment.setArguments(args);
                return;

            case R.id.vgIdle:

                if (idleView.getText().toString().equals("") || idleView.getText().toString().equals("0")) {
                    Snackbar.make(v, getAppContext().getString(R.string.nodata_available), -1).show();
                    return;
                }

                fragmentTransaction = this.fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frame_container, dashboardDetailFragment);
                fragmentTransaction.addToBackStack("11");
                fragmentTransaction.commit();

                args = new Bundle();
                args.putBoolean(AppConstants.overviewKey, true);
                args.putString("status", "IDLE");
                dashboardDetailFragment.setArguments(args);
                return;

            // The no-data tile never navigates; it only shows the no_data message through the
            // snackbar after the switch.
            case R.id.vgNoData:
                msg = getAppContext().getString(R.string.no_data);

                break;

            case R.id.vgAlert:
                // Only text that trims to "0" counts as empty here, so an empty count still opens
                // AlertReport when the network is available.
                if (alertView.getText().toString().trim().equals("0")) {
                    msg = getAppContext().getString(R.string.nodata_available);
                } else {
                    if(isNetworkAvailable()) {
                        getPreferences().setSubAction("");
                        startActivity(new Intent(getActivity(), AlertReport.class));
                    }else
                        showNoNetwork();
                    return;
                }

                break;

            // The total tile skips the zero check and always opens the details with status TOTAL.
            case R.id.vgTotal:

                fragmentTransaction = this.fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frame_container, dashboardDetailFragment);
                fragmentTransaction.addToBackStack("11");
                fragmentTransaction.commit();

                args = new Bundle();
                args.putString("status", "TOTAL");
                args.putBoolean(AppConstants.overviewKey, true);
                dashboardDetailFragment.setArguments(args);
                return;

            default:
                // Clicks from any other view return without a snackbar.
                return;
        }
        // Reached only through the break cases: vgNoData and a zero alert count.
        Snackbar.make(v, msg, -1).show();
    }

    public void applyAccessControl() {
        // Without right "1243", the six status tiles stop responding to taps; without "1212", the
        // alert tile stops responding too.
        if (!AppConstants.accessRights.contains("1243")) {
            rootView.findViewById(R.id.vgTotal).setOnClickListener(null);
            rootView.findViewById(R.id.vgRunning).setOnClickListener(null);
            rootView.findViewById(R.id.vgStop).setOnClickListener(null);
            rootView.findViewById(R.id.vgInactive).setOnClickListener(null);
            rootView.findViewById(R.id.vgIdle).setOnClickListener(null);
            rootView.findViewById(R.id.vgNoData).setOnClickListener(null);
        }
        if (!AppConstants.accessRights.contains("1212")) {
            rootView.findViewById(R.id.vgAlert).setOnClickListener(null);
        }
    }
}
