/*
 * Retrofit callback that fills AddDeviceActivity's theme spinner with one item per THEMEID and
 * THEMENAME entry. Unlike the user and location lists, this list gets no "select" row. A failed
 * status, a null body or a network failure shows the server error. This callback never changes the
 * loading indicator.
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

class ThemeListCallback implements Callback<DashboardResponse> {
    final AddDeviceActivity activity;

    ThemeListCallback(AddDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        try {
            DashboardResponse themeListResponse = response.body();
            if(themeListResponse!=null) {
                if (themeListResponse.status.equals("SUCCESS")) {
                    ArrayList<AddDeviceSpinnerItem> themes = new ArrayList<>();
                    // An empty theme list skips setItems, so the adapter keeps whatever items it
                    // held before.
                    if (themeListResponse.data.size() > 0) {
                        for (int index = 0; index < themeListResponse.data.size(); index++) {
                            JsonObject userData = themeListResponse.data.get(index);
                            // A missing THEMEID or THEMENAME throws. The catch then shows "error"
                            // and the adapter is not updated.
                            themes.add(new AddDeviceSpinnerItem(userData.get("THEMEID").getAsInt(),
                                    userData.get("THEMENAME").getAsString()));
                        }
                        activity.themeAdapter.setItems(themes);
                    }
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
