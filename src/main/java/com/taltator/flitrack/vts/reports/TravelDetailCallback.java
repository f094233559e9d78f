/*
 * Fills a TravelDetail screen from a travel report reply. It hides the progress bar, and on
 * SUCCESS drops the old rows, builds one TravelItem per data row and passes the list with
 * detail.speedUnit to adapter.setItems. An empty data list shows noDataText instead. Null bodies,
 * non-success statuses, call failures and exceptions show an error.
 */
package com.taltator.flitrack.vts.reports;

import android.view.View;

import com.google.gson.JsonObject;
import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.taltator.flitrack.vts.models.TravelItem;
import com.taltator.indiabesttrack.vts.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

class TravelDetailCallback implements Callback<DashboardResponse> {
    final TravelDetail detail;

    TravelDetailCallback(TravelDetail travelDetail) {
        detail = travelDetail;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        try {
            detail.progressBar.setVisibility(View.INVISIBLE);
            DashboardResponse listResponse = response.body();
            if (listResponse != null) {
                if (listResponse.status.equals("SUCCESS")) {

                    // Old rows go before new ones are built, so a successful empty reply leaves
                    // travelItems empty; the adapter is cleared only when travelItems had rows.
                    if (detail.travelItems.size() > 0) {
                        detail.travelItems.clear();
                        detail.adapter.clear();
                    }
                    // Hidden here and shown again below only when the reply carries no rows.
                    detail.noDataText.setVisibility(View.GONE);

                    if (listResponse.data.size() >0) {
                        // A row missing any key read below throws, and the catch shows "error";
                        // rows already added are not passed to the adapter.
                        for (int i = 0; i < listResponse.data.size(); i++) {
                            JsonObject TravelInfo = listResponse.data.get(i);
                            String date = TravelInfo.get("DATE").getAsString();
                            String runningdistance = TravelInfo.get("RUNNINGDISTANCE").getAsString();
                            String runningtime = TravelInfo.get("RUNNINGTIME").getAsString();
                            String idletime = TravelInfo.get("IDELTIME").getAsString();
                            String stoptime = TravelInfo.get("STOPTIME").getAsString();
                            String inactivetime = TravelInfo.get("INACTIVETIME").getAsString();
                            String avgspeed = TravelInfo.get("AVGSPEED").getAsString();
                            String maxspeed = TravelInfo.get("MAXSPEED").getAsString();
                            String alert = TravelInfo.get("ALERT").getAsString();
                            String vehicleNumber = TravelInfo.get("VEHICLE_NUMBER").getAsString();
                            String company = TravelInfo.get("COMPANY").getAsString();
                            String vehicleType = TravelInfo.get("VEHICLE_TYPE").getAsString();
                            detail.travelItems.add(new TravelItem(date, runningdistance, runningtime, idletime, stoptime,
                                    inactivetime, avgspeed, maxspeed, alert, vehicleNumber, company, vehicleType));

                       }
                        // speedUnit is read from the activity at this moment and passed with the
                        // rows.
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
            // Parsing failures show the literal "error" rather than the server message.
            detail.showError("error");
            ppe.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        detail.progressBar.setVisibility(View.INVISIBLE);
        detail.showError(detail.getString(R.string.oops_something_wrong_server));
    }
}
