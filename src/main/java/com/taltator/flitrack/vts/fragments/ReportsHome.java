/*
 * Shows a menu of report cards, each of which opens a report activity when tapped, if the network
 * is available. ButterKnife.bind fills the CardView fields through ReportsHome_ViewBinding, which
 * also sends card clicks to onViewClicked. The binder it returns is released in onDestroyView.
 * After binding, the playback card is hidden, and applyPermissions hides or reveals cards
 * according to user-rights codes.
 */
package com.taltator.flitrack.vts.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.main.DistanceSummary;
import com.taltator.flitrack.vts.main.RoutInfoReportsActivity;
import com.taltator.flitrack.vts.reports.AlertReport;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.indiabesttrack.vts.R;

public class ReportsHome extends BaseFragment {

    CardView cvDistanceSummary;
    CardView cvStoppageSummary;
    CardView cvVehicleInfo;
    CardView cvDriverInfo;
    CardView cvAlertReport;
    CardView cvPlaybackReport;
    Unbinder binder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reports_home, container, false);
        // Every CardView field is null until this bind call, so setVisibility and applyPermissions
        // must come after it.
        binder = ButterKnife.bind(this, view);

        setToolbarTitle(getBaseActivity().getString(R.string.reports));
        // The playback card starts hidden so that it appears only when applyPermissions finds
        // right 1475 or 2032.
        cvPlaybackReport.setVisibility(View.GONE);

        applyPermissions();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the card fields; calling it a second time throws IllegalStateException.
        binder.unbind();
    }


    /**
     * The click listeners attached in ReportsHome_ViewBinding call this method. Distance summary
     * and alert report open their own activities. The other four cards open
     * RoutInfoReportsActivity and differ only in the "ScreenName" extra, and an unmatched id does
     * nothing.
     */
    public void onViewClicked(View view) {
        if (isInternetAvailable()) {
            Intent intent;
            switch (view.getId()) {
                case R.id.cv_distance_summary: {
                    intent = new Intent(getBaseActivity(), DistanceSummary.class);
                    startActivity(intent);
                    break;
                }
                case R.id.cv_stoppage_summary: {
                    intent = new Intent(getBaseActivity(), RoutInfoReportsActivity.class).putExtra("ScreenName", "stoppageSummary");
                    startActivity(intent);
                    break;
                }
                case R.id.cv_vehicle_info: {
                    intent = new Intent(getBaseActivity(), RoutInfoReportsActivity.class).putExtra("ScreenName", "vehicleInfo");
                    startActivity(intent);
                    break;
                }
                case R.id.cv_driver_info: {
                    intent = new Intent(getBaseActivity(), RoutInfoReportsActivity.class).putExtra("ScreenName", "driverInfo");
                    startActivity(intent);
                    break;
                }
                case R.id.cv_alert_report: {
                    intent = new Intent(getBaseActivity(), AlertReport.class);
                    startActivity(intent);
                    break;
                }
                case R.id.cv_playback_report: {
                    intent = new Intent(getBaseActivity(), RoutInfoReportsActivity.class).putExtra("ScreenName", "playback");
                    startActivity(intent);
                    break;
                }
            }

        } else {
            showNoInternetMessage();
        }
    }


    /**
     * Playback is the only card shown by a positive check; every other card is hidden when its
     * right is missing. For example, a user holding only 1243 sees vehicle info and driver info,
     * while distance, stoppage, alert and playback stay hidden.
     */
    public void applyPermissions() {
        if (!AppConstants.userRights.contains("1228")) {
            cvDistanceSummary.setVisibility(View.GONE);
        }

        if (!AppConstants.userRights.contains("1217")) {
            cvStoppageSummary.setVisibility(View.GONE);
        }

        if ((AppConstants.userRights.contains("1475") || AppConstants.userRights.contains("2032"))) {
            cvPlaybackReport.setVisibility(View.VISIBLE);
        }

        if (!AppConstants.userRights.contains("1212")) {
            cvAlertReport.setVisibility(View.GONE);
        }

        if (!AppConstants.userRights.contains("1243")) {
            cvVehicleInfo.setVisibility(View.GONE);
            cvDriverInfo.setVisibility(View.GONE);
        }

    }
}
