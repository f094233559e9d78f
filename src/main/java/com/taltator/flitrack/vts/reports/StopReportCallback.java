package com.taltator.flitrack.vts.reports;

import android.view.View;

import b.d.c.z;
import b.h.a.a.e.c_2;

import com.taltator.flitrack.vts.models.StopReportItem;
import com.taltator.indiabesttrack.vts.R;

import h.E;
import h.b_2;
import h.d_2;

/**
 * Handles the stoppage summary response; rows are appended to the activity's stopReportItems,
 * which this callback never clears, so a second response adds to the rows already there.
 */
class StopReportCallback implements d_2<c_2> {
    final StoppageSummaryReport report;

    StopReportCallback(StoppageSummaryReport reportActivity) {
        report = reportActivity;
    }

    @Override
    public void a(b_2<c_2> call, E<c_2> response) {
        try {
            // The progress message and loading dialog are cleared before any parsing, so they
            // close even when parsing throws.
            report.getProgress().setMessage("");
            report.loadingDialog.dismiss();
            c_2 listResponse = response.a();
            if (listResponse != null) {
                // Any status other than "SUCCESS" is shown as a server error; a null status field
                // would throw and be caught below.
                if (listResponse.a.equals("SUCCESS")) {
                    if (listResponse.b.size() > 0) {

                        report.noDataText.setVisibility(View.GONE);
                        for (int i = 0; i < listResponse.b.size(); i++) {
                            z StoppageInfo = listResponse.b.get(i);
                            String company = StoppageInfo.a("COMPANY").i();
                            String plateno = StoppageInfo.a("VEHICLE_NUMBER").i();
                            String runndistance =  StoppageInfo.a("RUNNINGDISTANCE").i();
                            String runnintime = StoppageInfo.a("RUNNINGTIME").i();
                            String idletime = StoppageInfo.a("IDELTIME").i();
                            String stoptime = StoppageInfo.a("STOPTIME").i();
                            String avrgspeed = StoppageInfo.a("AVGSPEED").i();
                            String maxspeed = StoppageInfo.a("MAXSPEED").i();
                            String alert = StoppageInfo.a("ALERT").i();
                            String totalstop = StoppageInfo.a("TOTALSTOP").i();
                            // VEHICLE_ID is read as an int while every other field stays a string;
                            // a missing key makes the row lookup throw and abandons the remaining
                            // rows.
                            int vehicleid = StoppageInfo.a("VEHICLE_ID").e();
                            String vehicletype = StoppageInfo.a("VEHICLE_TYPE").i();
                            // The empty string is passed in the twelfth position; the last
                            // argument is the vehicle type.
                            report.stopReportItems.add(new StopReportItem(vehicleid,company, plateno, runndistance, runnintime, idletime, stoptime, avrgspeed, maxspeed, alert, totalstop,"",vehicletype));
                        }
                        report.stopReportAdapter.setItems(report.stopReportItems);
                    } else {
                        report.noDataText.setText(report.getAppContext().getString(R.string.no_data));
                        report.noDataText.setVisibility(View.VISIBLE);
                    }
                } else {
                    report.showError(report.getAppContext().getString(R.string.oops_something_wrong_server));
                }
                // The filter panel closes after any non-null response, success or not, and is
                // moved back to x = 0.
                if (report.filterPanel.getVisibility()==View.VISIBLE){
                    report.filterPanel.setVisibility(View.INVISIBLE);
                    report.overlayView.setVisibility(View.GONE);
                    report.setFilterPanelX(0);
                }
            } else {
                report.showError(report.getAppContext().getString(R.string.oops_something_wrong_server));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(b_2<c_2> call, Throwable t) {
        report.loadingDialog.dismiss();
        report.showError(report.getAppContext().getString(R.string.oops_something_wrong_server));
    }
}
