/*
 * Fragment holding six report cards. ReportsHome_ViewBinding assigns each card and routes taps on
 * all six to onViewClicked with the tapped view.
 */
package com.taltator.flitrack.vts.reports;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.taltator.flitrack.vts.widgets.BaseFragment;

public class ReportsHome extends BaseFragment {

    CardView cvDistanceSummary;
    CardView cvStoppageSummary;
    CardView cvVehicleInfo;
    CardView cvDriverInfo;
    CardView cvAlertReport;
    CardView cvPlaybackReport;

    public void onViewClicked(View v) {
        // Always throws a NullPointerException
        throw null;
    }


}
