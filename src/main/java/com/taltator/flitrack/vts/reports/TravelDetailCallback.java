package com.taltator.flitrack.vts.reports;

import android.view.View;

import b.d.c.z;
import b.h.a.a.e.c_2;

import com.taltator.flitrack.vts.models.TravelItem;
import com.taltator.indiabesttrack.vts.R;

import h.E;
import h.b_2;
import h.d_2;

/**
 * Fills the travel detail list for the chosen range, replacing earlier rows on every SUCCESS
 * response.
 */
class TravelDetailCallback implements d_2<c_2> {
    final TravelDetail detail;

    TravelDetailCallback(TravelDetail travelDetail) {
        detail = travelDetail;
    }

    @Override
    public void a(b_2<c_2> call, E<c_2> response) {
        try {
            detail.progressBar.setVisibility(View.INVISIBLE);
            c_2 listResponse = response.a();
            if (listResponse != null) {
                if (listResponse.a.equals("SUCCESS")) {

                    // Old rows are cleared before the size check, so a SUCCESS with no rows
                    // empties the list before showing the no-data text.
                    if (detail.travelItems.size() > 0) {
                        detail.travelItems.clear();
                        detail.adapter.clear();
                    }
                    detail.noDataText.setVisibility(View.GONE);

                    if (listResponse.b.size() >0) {
                        for (int i = 0; i < listResponse.b.size(); i++) {
                            z TravelInfo = listResponse.b.get(i);
                            String date = TravelInfo.a("DATE").i();
                            String runningdistance = TravelInfo.a("RUNNINGDISTANCE").i();
                            String runningtime = TravelInfo.a("RUNNINGTIME").i();
                            // The key is spelled "IDELTIME" to match the response field.
                            String idletime = TravelInfo.a("IDELTIME").i();
                            String stoptime = TravelInfo.a("STOPTIME").i();
                            String inactivetime = TravelInfo.a("INACTIVETIME").i();
                            String avgspeed = TravelInfo.a("AVGSPEED").i();
                            String maxspeed = TravelInfo.a("MAXSPEED").i();
                            String alert = TravelInfo.a("ALERT").i();
                            String vehicleNumber = TravelInfo.a("VEHICLE_NUMBER").i();
                            String company = TravelInfo.a("COMPANY").i();
                            String vehicleType = TravelInfo.a("VEHICLE_TYPE").i();
                            detail.travelItems.add(new TravelItem(date, runningdistance, runningtime, idletime, stoptime,
                                    inactivetime, avgspeed, maxspeed, alert, vehicleNumber, company, vehicleType));

                       }
                        // Rows are passed together with the activity's speed unit, so the unit
                        // must be set before the response arrives.
                        detail.adapter.setItems(detail.travelItems,detail.speedUnit);

                    } else {
                        detail.noDataText.setVisibility(View.VISIBLE);
                    }

                } else {
                    detail.showError(detail.getString(R.string.oops_something_wrong_server));
                }
            } else {
                detail.showError(detail.getString(R.string.oops_something_wrong_server));
            }
        } catch (Exception ppe) {
            // Parse failures show "error"; the progress bar was already hidden on the first line.
            detail.showError("error");
            ppe.printStackTrace();
        }
    }

    @Override
    public void a(b_2<c_2> call, Throwable t) {
        detail.progressBar.setVisibility(View.INVISIBLE);
        detail.showError(detail.getString(R.string.oops_something_wrong_server));
    }
}
