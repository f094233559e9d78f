/*
 * Dashboard fragment that shows vehicle counts by status and opens a detail list when a status
 * group is tapped. onCreateView looks up views directly, registers this fragment as click and
 * swipe-refresh listener, then removes the click listeners when the permission code is absent.
 * onResume and onRefresh request dashboard data when online, and IndianDashboardChartCallback
 * receives the response. A click opens DashboardDetailFragment only when the matching status
 * string field holds a value other than null, empty or "0"; otherwise a no-data message is shown.
 */
package com.taltator.flitrack.vts.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.indiabesttrack.vts.R;

public class IndianDashboard extends BaseFragment
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    ViewGroup vgDashboard;
    TextView totalText;
    TextView movingText;
    TextView ignOffText;
    TextView idleText;
    TextView noDataText;
    TextView inActiveText;

    ProgressBar progressBar;

    View rootView;
    /**
     * Each status string is checked by hasData when its group is clicked and decides whether the
     * detail list opens.
     */
    String ignOffStatus;
    String idleStatus;
    String inActiveStatus;
    String runningStatus;
    String totalStatus;
    String dataStatus;

    private ViewGroup ignOffGroup;
    private ViewGroup idleGroup;
    private ViewGroup inActiveGroup;
    private ViewGroup movingGroup;
    private ViewGroup totalGroup;
    /**
     * One Bundle is reused for every detail fragment, and each openStatusList overwrites the same
     * keys in it.
     */
    private Bundle args;
    private FragmentManager fragmentManager;
    Unbinder unbinder;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Picks between the full first request and the all-null request in onResume.
     */
    boolean initialLoad = true;

    @Override
    public void onResume() {
        super.onResume();
        if (isInternetAvailable()) {
            if (initialLoad) {
                // Page 0 is always sent; the first request carries the saved doc key and search
                // term.
                loadDashboardData("Open", getHelper().getDocKey(), "Overview", 0, getHelper().getSearchTerm());
            } else
                loadDashboardData(null, null, null, 0, null);
        } else {
            showNoInternet();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.indian_dashboard,
                container, false);

        args = new Bundle();

        if (getActivity() != null) {

            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.DASHBOARD);
            }
        }

        // Views and listeners are set up whatever the network state, so fields such as progressBar
        // in loadDashboardData or swipeRefreshLayout in onRefresh are set before use.

        fragmentManager = getBaseActivity().getSupportFragmentManager();

        progressBar = rootView.findViewById(R.id.progress_bar);

        totalText = rootView.findViewById(R.id.tv_total);
        movingText = rootView.findViewById(R.id.tv_moving);
        ignOffText = rootView.findViewById(R.id.tv_ign_off);
        idleText = rootView.findViewById(R.id.tv_idle);
        noDataText = rootView.findViewById(R.id.tv_no_data);
        inActiveText = rootView.findViewById(R.id.tv_in_active);

        movingGroup = rootView.findViewById(R.id.vg_moving);
        ignOffGroup = rootView.findViewById(R.id.vg_ign_off);
        idleGroup = rootView.findViewById(R.id.vg_idle);
        inActiveGroup = rootView.findViewById(R.id.vg_in_active);
        totalGroup = rootView.findViewById(R.id.vg_total);

        totalGroup.setOnClickListener(this);
        movingGroup.setOnClickListener(this);
        ignOffGroup.setOnClickListener(this);
        idleGroup.setOnClickListener(this);
        inActiveGroup.setOnClickListener(this);


        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefresh);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeColors(
                    ResourcesCompat.getColor(getResources(), R.color.mapBlue, null),
                    ResourcesCompat.getColor(getResources(), R.color.mapGreen, null),
                    ResourcesCompat.getColor(getResources(), R.color.mapYellow, null)
            );
            swipeRefreshLayout.setOnRefreshListener(this);
        }

        // This must run after the listeners are attached, because it can only remove them. It also
        // relies on the group fields found just above.
        applyClickPermissions();

        // ButterKnife fills vgDashboard, and the returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void loadDashboardData(String method, String docKey, String section,
                                   int pageNo, String searchTerm) {

        // Needs progressBar, which onCreateView looks up.
        progressBar.setVisibility(View.VISIBLE);

        // Errors thrown while building or queuing the request are only printed.
        try {
            getApiService().getDashboardData(
                    "getDashboardData",
                    getHelper().getUserId(), null, false,
                    method, docKey, section, pageNo, searchTerm)
                    .enqueue(new IndianDashboardChartCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * For example, null, "" and "0" count as no data, while "5" and "00" count as data.
     */
    private boolean hasData(String data) {
        return data != null && !data.equals("") && !data.equals("0");
    }

    /**
     * The detail fragment replaces the frame content and goes on the back stack, so Back returns
     * to this dashboard.
     */
    private void openStatusList(String status) {

        Fragment fragment = new DashboardDetailFragment();
        args.putString("status", status);
        args.putBoolean(AppConstants.IS_FROM_DASHBOARD, true);
        fragment.setArguments(args);

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.frame_container, fragment);
        ft.addToBackStack(null);
        ft.commit();

    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Lets this fragment add options menu items once its activity exists.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife throws if this unbinder is released twice.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // The "Reset" method value is what separates a pull-to-refresh request from the resume
        // requests.
        if (isInternetAvailable())
            loadDashboardData("Reset", getHelper().getDocKey(), "Overview", 0, getHelper().getSearchTerm());
        else
            showNoInternet();
        // The swipe spinner stops right after the request is queued rather than when the response
        // arrives; progressBar shows the loading state instead.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View view) {
        if (!isInternetAvailable()) {
            showNoInternet();
            return;
        }

        String statusText;
        // Ids not listed return with no message. A listed group whose status has no data breaks
        // out of the switch to the message below.
        switch (view.getId()) {
            case R.id.vg_total:
                if (hasData(totalStatus)) {
                    statusText = "TOTAL";
                    openStatusList(statusText);
                    return;
                }
                break;
            case R.id.vg_moving:
                if (hasData(runningStatus)) {
                    statusText = "RUNNING";
                    openStatusList(statusText);
                    return;
                }
                break;
            case R.id.vg_ign_off:
                if (hasData(ignOffStatus)) {
                    statusText = "STOP";
                    openStatusList(statusText);
                    return;
                }
                break;
            case R.id.vg_idle:
                if (hasData(idleStatus)) {
                    statusText = "IDLE";
                    openStatusList(statusText);
                    return;
                }
                break;
            case R.id.vg_in_active:
                if (hasData(inActiveStatus)) {
                    statusText = "INACTIVE";
                    openStatusList(statusText);
                    return;
                }
                break;
            default:
                return;
        }
        // For example, tapping the moving group while runningStatus is "0" lands here instead of
        // opening the RUNNING list.
        AppUtils.showMessage(view, getBaseActivity().getString(R.string.nodata_available));

    }

    public void applyClickPermissions() {
        // Without this code in allowedCodes, no status group responds to taps at all.
        if (!AppConstants.allowedCodes.contains("1243")) {
            totalGroup.setOnClickListener(null);
            movingGroup.setOnClickListener(null);
            ignOffGroup.setOnClickListener(null);
            idleGroup.setOnClickListener(null);
            inActiveGroup.setOnClickListener(null);
        }
    }

}
