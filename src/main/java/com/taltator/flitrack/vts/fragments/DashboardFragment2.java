/*
 * Shows vehicle status counts (total, running, stop, idle, inactive, no data) and opens
 * DashboardDetailFragment for a tapped status. onResume and pull-to-refresh both call
 * fetchDashboard, which shows progressBar and enqueues a Retrofit getDashboardData call;
 * IndianDashboardCountCallback handles its reply. onClick decides from the text in the count
 * views, not from the string fields, so a tile counts as empty until its view shows a non-zero
 * text. Tap handlers are attached in onCreateView and then removed again when the user rights lack
 * one code.
 */
package com.taltator.flitrack.vts.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.indiabesttrack.vts.R;

public class DashboardFragment2 extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private View rootView;
    /**
     * The counts are kept as strings that start at "0". They are package-private, so other classes
     * in this package can reach them.
     */
    String totalCount = "0";
    String runningCount = "0";
    String stopCount = "0";
    String inactiveCount = "0";
    String idleCount = "0";
    TextView totalText, runningText, stopText, idleText, inactiveText,noDataText;
    private SwipeRefreshLayout swipeRefresh;
    androidx.fragment.app.FragmentManager fragmentManager;
    String noDataCount = "0";
    ProgressBar progressBar;

    /**
     * Chooses the request made by onResume: true sends the Open and Overview parameters with the
     * project and user ids, and false sends nulls and 0.
     */
    boolean overviewMode = true;

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Without a network no request is made and showNoInternet is called; any exception
            // from the session helper or the request is printed and swallowed.
            if (isNetworkAvailable()) {
                if (overviewMode) {
                    fetchDashboard("Open", getSessionHelper().getProjectId(), "Overview", 0,  getSessionHelper().getUserId());
                } else {
                    fetchDashboard(null, null, null, 0, null);
                }
            } else {
                showNoInternet();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the returned view is attached for the
        // fragment.
        rootView = inflater.inflate(R.layout.matro_dashaboard, container, false);

        //setting the action bar label
        if (getActivity() != null) {
            androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null)
                actionBar.setTitle(R.string.DASHBOARD);
        }
        // Taken from the hosting activity, so detail screens replace the activity's
        // frame_container.
        fragmentManager = getBaseActivity().getSupportFragmentManager();

        totalText = rootView.findViewById(R.id.tvTotal);
        progressBar = rootView.findViewById(R.id.pbDashboard);
        runningText = rootView.findViewById(R.id.tvRunning);
        inactiveText = rootView.findViewById(R.id.tvInactive);
        stopText = rootView.findViewById(R.id.tvStop);
        idleText = rootView.findViewById(R.id.tvIdle);
        noDataText = rootView.findViewById(R.id.tvNoData);

        // All six tiles get this fragment as their listener here; disableClickListeners may clear
        // them again.
        rootView.findViewById(R.id.vgTotal).setOnClickListener(this);
        rootView.findViewById(R.id.vgRunning).setOnClickListener(this);
        rootView.findViewById(R.id.vgStop).setOnClickListener(this);
        rootView.findViewById(R.id.vgInactive).setOnClickListener(this);
        rootView.findViewById(R.id.vgIdle).setOnClickListener(this);
        rootView.findViewById(R.id.vgNoData).setOnClickListener(this);

        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        // Guarded because findViewById returns null when the layout has no view with this id.
        if (swipeRefresh != null) {
            swipeRefresh.setColorSchemeColors(ResourcesCompat.getColor(getResources(), R.color.mapBlue, null),
                    ResourcesCompat.getColor(getResources(), R.color.mapGreen, null), ResourcesCompat.getColor(getResources(), R.color.mapYellow, null));
            swipeRefresh.setOnRefreshListener(this);
        }

        // Must run after the listeners are set, because it only removes them; run earlier, it
        // would leave the tiles clickable.
        disableClickListeners();

        return rootView;
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh always sends the Reset action with the Overview parameters, whatever
        // overviewMode holds.
        if (isNetworkAvailable())
            fetchDashboard("Reset", getSessionHelper().getProjectId(), "Overview", 0, getSessionHelper().getUserId());
        else
            showNoInternet();

        // The refresh spinner stops at once, not when the reply arrives; progressBar shows the
        // load instead.
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Sends the dashboard request and shows progressBar. IndianDashboardCountCallback receives the
     * result.
     */
    private void fetchDashboard(String actionId, String projectId, String pageModuleId,
                                int searchVehicle, String userId) {
        // Shown before the call is enqueued; this method does not hide it again.
        progressBar.setVisibility(View.VISIBLE);
        try {
            // The method's arguments pass straight through, while the "getDashboardData" name, the
            // user key, null and false are the same for every call. enqueue runs the request off
            // the main thread, and on Android Retrofit delivers the callback on the main thread.
            getApiService().getDashboardData("getDashboardData", getSessionHelper().getUserKey(),
                    null, false, actionId, projectId, pageModuleId, searchVehicle, userId).enqueue(new IndianDashboardCountCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // A new detail fragment is made on every tap, even when the tap only shows a message, and
        // every tap clears the session filter.
        androidx.fragment.app.Fragment detailFragment = new DashboardDetailFragment();
        getSessionHelper().setFilter("");
        String msg;

        switch (v.getId()) {
            case R.id.vgRunning:
                // A tile opens detail only when its shown count is neither empty nor "0";
                // otherwise msg is set and shown after the switch. For example, a running text of
                // "3" commits the transaction and returns.
                if (runningText.getText().toString().equals("") || runningText.getText().toString().equals("0")) {
                        msg = getBaseActivity().getString(R.string.nodata_available);
                } else {
                    androidx.fragment.app.FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.replace(R.id.frame_container, detailFragment);
                    ft.addToBackStack("11");
                    ft.commit();
                    Bundle args = new Bundle();
                    // The detail screen gets the status name and a from-dashboard flag; the
                    // back-stack entry names differ per tile ("11", "14", "12").
                    args.putBoolean(AppConstants.IS_FROM_DASHBOARD, true);
                    args.putString("status", "RUNNING");
                    detailFragment.setArguments(args);
                    return;
                }
                break;
            case R.id.vgStop:
                if (stopText.getText().toString().equals("") || stopText.getText().toString().equals("0")) {
                     msg = getBaseActivity().getString(R.string.nodata_available);
                } else {
                    androidx.fragment.app.FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.replace(R.id.frame_container, detailFragment);
                    ft.addToBackStack("14");
                    ft.commit();
                    Bundle args = new Bundle();
                    args.putBoolean(AppConstants.IS_FROM_DASHBOARD, true);
                    args.putString("status", "STOP");
                    detailFragment.setArguments(args);
                    return;
                }
                break;
            case R.id.vgInactive:
                if (inactiveText.getText().toString().equals("") || inactiveText.getText().toString().equals("0")) {
                     msg = getBaseActivity().getString(R.string.nodata_available);
                } else {
                    androidx.fragment.app.FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.replace(R.id.frame_container, detailFragment);
                    ft.addToBackStack("12");
                    ft.commit();
                    Bundle args = new Bundle();
                    args.putBoolean(AppConstants.IS_FROM_DASHBOARD, true);
                    args.putString("status", "INACTIVE");
                    detailFragment.setArguments(args);
                    return;
                }
                break;
            case R.id.vgIdle:
                if (idleText.getText().toString().equals("") || idleText.getText().toString().equals("0")) {
                    msg = getBaseActivity().getString(R.string.nodata_available);
                } else {
                    androidx.fragment.app.FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.replace(R.id.frame_container, detailFragment);
                    ft.addToBackStack("11");
                    ft.commit();
                    Bundle args = new Bundle();
                    args.putBoolean(AppConstants.IS_FROM_DASHBOARD, true);
                    args.putString("status", "IDLE");
                    detailFragment.setArguments(args);
                    return;
                }
                break;
            case R.id.vgNoData:
                // The no-data tile never opens detail; it only shows the no_data message, whatever
                // its count.
                msg = getBaseActivity().getString(R.string.no_data);
                break;
            // Total opens detail with no count check, even when it shows "0".
            case R.id.vgTotal:
                androidx.fragment.app.FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.replace(R.id.frame_container, detailFragment);
                ft.addToBackStack("11");
                ft.commit();
                Bundle args = new Bundle();
                args.putBoolean(AppConstants.IS_FROM_DASHBOARD, true);
                args.putString("status", "TOTAL");
                detailFragment.setArguments(args);
                return;
                // Any other id returns before showMessage, so msg is never read before it is
                // assigned.
                default:
                    return;
        }

        // Reached only from the empty-count branches and the no-data tile, each of which sets msg.
        AppUtils.showMessage(v, msg);
    }

    public void disableClickListeners() {

        // When the rights lack this code, all six tiles stop reacting to taps; with it they keep
        // the listeners from onCreateView. rootView must already be inflated, so this can run only
        // after onCreateView has set it.
        if (!AppConstants.USER_RIGHTS.contains("1243")) {
            rootView.findViewById(R.id.vgTotal).setOnClickListener(null);
            rootView.findViewById(R.id.vgRunning).setOnClickListener(null);
            rootView.findViewById(R.id.vgStop).setOnClickListener(null);
            rootView.findViewById(R.id.vgInactive).setOnClickListener(null);
            rootView.findViewById(R.id.vgIdle).setOnClickListener(null);
            rootView.findViewById(R.id.vgNoData).setOnClickListener(null);
        }
    }


}
