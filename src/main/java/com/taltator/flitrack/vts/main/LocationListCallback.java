/*
 * Retrofit callback that fills AddDeviceActivity's branch spinner from a location list response.
 * It builds a list of AddDeviceSpinnerItem that starts with two fixed entries and then holds one
 * entry per location, and hands the list to branchAdapter. A failed status, a null body or a
 * network failure shows the server error. This callback never changes the loading indicator.
 */
package com.taltator.flitrack.vts.main;

import com.google.gson.JsonObject;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.taltator.flitrack.vts.models.AddDeviceSpinnerItem;
import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

class LocationListCallback implements Callback<DashboardResponse> {
    final AddDeviceActivity activity;

    LocationListCallback(AddDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        try {
            DashboardResponse deviceRsponse = response.body();
            if(deviceRsponse!=null) {
                if (deviceRsponse.status.equals("SUCCESS")) {
                    ArrayList<AddDeviceSpinnerItem> themes = new ArrayList<>();
                    // The first two rows are fixed and both use id 0, so only their position tells
                    // them apart. With two locations in data, the list has four rows, and the
                    // locations sit at positions 2 and 3.
                    themes.add(new AddDeviceSpinnerItem(0, activity.getResources().getString(R.string.select)));
                    themes.add(new AddDeviceSpinnerItem(0, activity.getResources().getString(R.string.add_new)));
                    if (deviceRsponse.data.size() > 0) {
                        for (int index = 0; index < deviceRsponse.data.size(); index++) {
                            JsonObject userData = deviceRsponse.data.get(index);
                            // Gson returns null for a missing member, so a missing LOCATIONID or
                            // LOCATIONNAME throws here. The catch then shows "error", and
                            // branchAdapter keeps its previous items.
                            themes.add(new AddDeviceSpinnerItem(userData.get("LOCATIONID").getAsInt(),
                                    userData.get("LOCATIONNAME").getAsString()));
                        }
                    }
                    activity.branchAdapter.setItems(themes);
                } else {
                    activity.showError(activity.getString(R.string.oops_something_wrong_server));
                }
            }else{
                activity.showError(activity.getString(R.string.oops_something_wrong_server));
            }

        } catch (Exception e) {
            activity.showError("error");
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        activity.showError(activity.getString(R.string.oops_something_wrong_server));
    }
}
