package com.taltator.flitrack.vts.fragments;

import android.util.Log;

import app.core.base.common.model.DashboardResponse;

import com.taltator.indiabesttrack.vts.R;

import h.E;
import h.b_2;
import h.d_2;

/**
 * Copies the dashboard status counts from the first data element into the dashboard fields.
 */
class DashboardCallback3 implements d_2<DashboardResponse> {
    final EasySecureDashboard dashboard;

    DashboardCallback3(EasySecureDashboard easySecureDashboard) {
        dashboard = easySecureDashboard;
    }

    @Override
    public void a(b_2<DashboardResponse> call, E<DashboardResponse> response) {
        // Sub action and refreshing flag are reset before parsing, so they are cleared even when
        // the response is an error.
        dashboard.getHelper().setSubAction("");
        dashboard.refreshing = false;
        dashboard.panelMain.clearAnimation();
        Log.e("getDashboardData", "" + response.a());
        try {
            DashboardResponse dashboardBean = response.a();
            if (dashboardBean != null) {
                if (dashboardBean.status.equals("SUCCESS")) {
                    // An empty data list keeps the previous counts but still redraws them.
                    if (dashboardBean.data.size() > 0) {
                        b.d.c.z dashboard = dashboardBean.data.get(0);
                        // A missing key or a non-numeric value throws and is reported by the catch
                        // below as "error".
                        this.dashboard.runningCount =  dashboard.a( "RUNNING").i();
                        this.dashboard.stopCount =  dashboard.a( "STOP").i();
                        this.dashboard.inactiveCount =  dashboard.a( "INACTIVE").i();
                        this.dashboard.idleCount =  dashboard.a( "IDLE").i();
                        this.dashboard.noDataCount =  dashboard.a( "NODATA").i();
                        this.dashboard.totalCount =  dashboard.a( "TOTAL").i();
                        this.dashboard.alertCount = dashboard.a("ALERTS").i();
                    }

                    this.dashboard.showCounts();
                } else {
                    this.dashboard.showMessage(this.dashboard.getFragmentContext().getString(R.string.oops_something_wrong_server));
                }
            } else {
                this.dashboard.showMessage(this.dashboard.getFragmentContext().getString(R.string.oops_something_wrong_server));
            }
        } catch(Exception ex) {
            Log.e("dashboard", "msg", ex);
            this.dashboard.showMessage("error");
        }
    }

    @Override
    public void a(b_2<DashboardResponse> call, Throwable throwable) {
        Log.e("getDashboardData", "" + throwable.getMessage());
        dashboard.showMessage(dashboard.getFragmentContext().getString(R.string.oops_something_wrong_server));
    }
}
