/*
 * Handles the stop report reply for a StoppageSummaryReport. It clears the progress message and
 * dismisses loadingDialog. On success, each data row becomes a StopReportItem appended to
 * report.stopReportItems, and that list goes to stopReportAdapter; an empty reply shows a no-data
 * text instead. Whenever a body arrives, an open filter panel is closed and its overlay hidden,
 * even after a non-success status.
 */
package com.taltator.flitrack.vts.reports;

import android.view.View;

import com.google.gson.JsonObject;
import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.taltator.flitrack.vts.models.StopReportItem;
import com.taltator.indiabesttrack.vts.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

class StopReportCallback implements Callback<DashboardResponse> {
    final StoppageSummaryReport report;

    StopReportCallback(StoppageSummaryReport reportActivity) {
        report = reportActivity;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        try {
            // The dialog is closed before parsing, so it does not stay up when parsing throws.
            report.getProgress().setMessage("");
            report.loadingDialog.dismiss();
            DashboardResponse listResponse = response.body();
            if (listResponse != null) {
                if (listResponse.status.equals("SUCCESS")) {
                    if (listResponse.data.size() > 0) {

                        report.noDataText.setVisibility(View.GONE);
                        // Each row must carry all the keys read below; a missing one makes get
                        // return null, and the exception stops the loop before the adapter is
                        // updated.
                        for (int i = 0; i < listResponse.data.size(); i++) {
                            JsonObject StoppageInfo = listResponse.data.get(i);
                            String company = StoppageInfo.get("COMPANY").getAsString();
                            String plateno = StoppageInfo.get("VEHICLE_NUMBER").getAsString();
                            String runndistance =  StoppageInfo.get("RUNNINGDISTANCE").getAsString();
                            String runnintime = StoppageInfo.get("RUNNINGTIME").getAsString();
                            String idletime = StoppageInfo.get("IDELTIME").getAsString();
                            String stoptime = StoppageInfo.get("STOPTIME").getAsString();
                            String avrgspeed = StoppageInfo.get("AVGSPEED").getAsString();
                            String maxspeed = StoppageInfo.get("MAXSPEED").getAsString();
                            String alert = StoppageInfo.get("ALERT").getAsString();
                            String totalstop = StoppageInfo.get("TOTALSTOP").getAsString();
                            // VEHICLE_ID is read as an int, so a non-numeric value throws, while
                            // every other field is read as a string.
                            int vehicleid = StoppageInfo.get("VEHICLE_ID").getAsInt();
                            String vehicletype = StoppageInfo.get("VEHICLE_TYPE").getAsString();
                            report.stopReportItems.add(new StopReportItem(vehicleid,company, plateno, runndistance, runnintime, idletime, stoptime, avrgspeed, maxspeed, alert, totalstop,"",vehicletype));
                        }
                        // The adapter receives the activity's own list, including any items it
                        // held before this reply.
                        report.stopReportAdapter.setItems(report.stopReportItems);
                    } else {
                        report.noDataText.setText(report.getAppContext().getString(R.string.no_data));
                        report.noDataText.setVisibility(View.VISIBLE);
                    }
                } else {
                    report.showError(report.getAppContext().getString(R.string.oops_something_wrong_server));
                }
                // This runs for both SUCCESS and non-SUCCESS replies, but not for a null body;
                // setFilterPanelX(0) resets the panel position.
                if (report.filterPanel.getVisibility()==View.VISIBLE){
                    report.filterPanel.setVisibility(View.INVISIBLE);
                    report.overlayView.setVisibility(View.GONE);
                    report.setFilterPanelX(0);
                }
            } else {
                report.showError(report.getAppContext().getString(R.string.oops_something_wrong_server));
            }
        } catch (Exception e) {
            // Only logged; the dialog was already dismissed above.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        // On call failure the dialog is dismissed, but the progress message is left as it was.
        report.loadingDialog.dismiss();
        report.showError(report.getAppContext().getString(R.string.oops_something_wrong_server));
    }
}
