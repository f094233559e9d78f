/*
 * Handles the response to a request for one vehicle's daily travel rows and fills the
 * DailyTravelDetail activity's list from it. The activity's progress bar is hidden first on every
 * outcome. A SUCCESS body with rows becomes a list of DailyTravelItem objects that is handed to
 * the activity's adapter in one call. An empty row list shows the no-data view. A null body, any
 * other status or a network failure shows the server-error message. An exception while reading any
 * row abandons the whole list and shows a plain "error" message.
 */
package com.taltator.flitrack.vts.reports;

import android.view.View;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.google.android.gms.maps.model.LatLng;
import com.taltator.flitrack.vts.models.DailyTravelItem;
import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

class DailyTravelDetailCallback implements Callback<DashboardResponse>
{

    final DailyTravelDetail activity;

    DailyTravelDetailCallback(DailyTravelDetail activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response)
    {
        try {

            activity.progressBar.setVisibility(View.INVISIBLE);

            DashboardResponse reportResponse = response.body();

            if (reportResponse != null) {
                // Status is compared case-sensitively with SUCCESS. A null status throws here and
                // lands in the catch block, which shows "error".
                if (reportResponse.status.equals("SUCCESS")) {
                    if (reportResponse.data.size() > 0) {
                        activity.noDataView.setVisibility(View.GONE);
                        ArrayList<DailyTravelItem> items = new ArrayList<>();
                        for (int i = 0; i < reportResponse.data.size(); i++) {
                            com.google.gson.JsonObject row = reportResponse.data.get(i);

                            // Every listed key must be present with a usable value. A missing key
                            // makes row.get return null and the getAs call throw, which drops the
                            // whole result rather than one row.
                            int vehId = row.get("VEHICLE_ID").getAsInt();
                            String company = row.get("COMPANY").getAsString();
                            String type = row.get("VEHICLETYPE").getAsString();
                            String number = row.get("VEHICLE_NUMBER").getAsString();
                            String ignition = row.get("IGNITION").getAsString();
                            String time = row.get("DATETIME").getAsString();
                            String distance = row.get("DISTANCE").getAsString();
                            String avgSpeed = row.get("AVGSPEED").getAsString();
                            String address = row.get("LOCATION").getAsString();
                            double latitude = row.get("LAT").getAsDouble();
                            double longitude = row.get("LON").getAsDouble();

                            // LAT and LON are read as doubles and paired into a map position
                            // stored on the item.
                            LatLng latLng = new LatLng(latitude, longitude);
                            DailyTravelItem item = new DailyTravelItem(vehId, type, number, time, distance, avgSpeed, ignition, address, latLng, company);
                            items.add(item);

                        }
                        // The adapter gets the list only after every row has parsed, so a partly
                        // read response never reaches the screen.
                        activity.reportAdapter.setItems(items);

                    } else {
                        activity.noDataView.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.showMessage(activity.getString(R.string.oops_something_wrong_server));
                }
            } else {
                activity.showMessage(activity.getString(R.string.oops_something_wrong_server));
            }
        } catch (Exception e) {
            // Any exception from reading rows or updating views ends here. The progress bar was
            // already hidden at the top of onResponse.
            activity.showMessage("error");
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t)
    {
        // A request that fails outright gets the same server-error message as a bad status, after
        // the progress bar is hidden.
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.showMessage(activity.getString(R.string.oops_something_wrong_server));
    }
}
