/*
 * Turns a tap on the dashboard's circular menu into a jump to the vehicle status screen for one
 * status. It reads the count strings held on the DashboardFragment and asks that fragment's
 * hasData whether the count is usable. If the count is "0", hasData shows a snackbar and the tap
 * ends there. Otherwise the status key and a dashboard flag go into a Bundle that MainActivity's
 * showFragment receives.
 */
package com.taltator.flitrack.vts.fragments;

import android.os.Bundle;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.main.MainActivity;
import com.taltator.flitrack.vts.widgets.circleMenu.CircleMenuView;

class CircleMenuStatusListener extends CircleMenuView.CircleMenuListener {
    final DashboardFragment fragment;

    CircleMenuStatusListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public void onItemClick(CircleMenuView circleMenuView, int i2) {
        Bundle bundle = new Bundle();
        String str;
        // Index 0 maps to RUNNING, 1 to STOP, 2 to IDLE, 3 to INACTIVE and 4 to NODATA, and any
        // other index does nothing. For example, tapping item 1 while stopCount is "0" returns
        // before a bundle is sent.
        switch (i2) {
            case 0 :
                if (!this.fragment.hasData(this.fragment.runningCount))
                    return;
                str = "RUNNING";
                break;
            case 1 :
                if (!this.fragment.hasData(this.fragment.stopCount))
                    return;
                str = "STOP";
                break;
            case 2 :
                if (!this.fragment.hasData(this.fragment.idleCount))
                    return;
                str = "IDLE";
                break;
            case 3 :
                if (!this.fragment.hasData(this.fragment.inactiveCount))
                    return;
                str = "INACTIVE";
                break;
            case 4 :
                if (!this.fragment.hasData(this.fragment.nodataCount))
                    return;
                str = "NODATA";
                break;
            default:
                return;
        }
        bundle.putString("status", str);
        // The "status" string and this flag are the only extras, so the status screen gets exactly
        // two keys from this path.
        bundle.putBoolean(AppConstants.FROM_DASHBOARD_KEY, true);
        MainActivity.getInstance().showFragment(AppConstants.VEHICLE_STATUS_SCREEN, bundle, true);
    }
}
