/*
 * Turns the vehicle list response into DailyTravelItem entries for DailyTravelListFragment. Each
 * response first clears the session's saved search text and hides the progress bar. A SUCCESS body
 * with rows fills the fragment's adapter with each vehicle's id, number and type. A null body, any
 * other status or a network failure shows the server-error message.
 */
package com.taltator.flitrack.vts.reports;

import android.view.View;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.taltator.flitrack.vts.models.DailyTravelItem;
import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

class DailyTravelListCallback implements Callback<DashboardResponse>
{

    final DailyTravelListFragment fragment;

    DailyTravelListCallback(DailyTravelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response)
    {
        try {
            // Clearing the saved search text here pairs with the fragment emptying its search box
            // before each load.
            fragment.getSession().setSearchText("");
            fragment.progressBar.setVisibility(View.INVISIBLE);

            DashboardResponse mainRespose = response.body();

            if (mainRespose != null) {
                if (mainRespose.status.equals("SUCCESS")) {
                    if (mainRespose.data.size() > 0) {

                        fragment.noDataView.setVisibility(View.GONE);
                        ArrayList<DailyTravelItem> items = new ArrayList<>();
                        for (int i = 0; i < mainRespose.data.size(); i++) {
                            com.google.gson.JsonObject row = mainRespose.data.get(i);

                            // This response uses the keys VEHICLEID and VEHICLENO, without
                            // underscores, unlike the detail response's VEHICLE_ID and
                            // VEHICLE_NUMBER. A missing key throws and ends in the catch block
                            // below.
                            int vehId = row.get("VEHICLEID").getAsInt();
                            String vehNo = row.get("VEHICLENO").getAsString();
                            String type = row.get("VEHICLETYPE").getAsString();

                            DailyTravelItem item = new DailyTravelItem(vehId, type, vehNo);
                            items.add(item);

                        }
                        // The items replace the adapter contents in one call, after every row has
                        // been read.
                        fragment.adapter.setItems(items);
                    }
                } else {
                    fragment.showMessage(fragment.activity.getString(R.string.oops_something_wrong_server));
                }
            } else {
                fragment.showMessage(fragment.activity.getString(R.string.oops_something_wrong_server));
            }

        } catch (Exception e) {
            // Exceptions are only printed here. No message reaches the user, and the adapter keeps
            // whatever it held before, which the fragment cleared before sending the request.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t)
    {
        fragment.progressBar.setVisibility(View.INVISIBLE);
        fragment.showMessage(fragment.activity.getString(R.string.oops_something_wrong_server));
    }
}
