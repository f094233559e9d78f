/*
 * Retrofit callback that fills AddDeviceActivity's user spinner. The list starts with a "select"
 * row with id 0 and adds one row per USERID and USERNAME entry. A failed status, a null body or a
 * network failure shows the server error, and the loading indicator is left as it is.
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

class UserListCallback implements Callback<DashboardResponse> {
    final AddDeviceActivity activity;

    UserListCallback(AddDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        try {
            DashboardResponse userListResponse = response.body();
            if(userListResponse!=null) {
                if (userListResponse.status.equals("SUCCESS")) {
                    ArrayList<AddDeviceSpinnerItem> users = new ArrayList<>();
                    // The "select" row is always added and setItems always runs. An empty data
                    // list therefore leaves the spinner with that single row, and three users give
                    // four rows.
                    users.add(new AddDeviceSpinnerItem(0, activity.getString(R.string.select)));
                    for (int index = 0; index < userListResponse.data.size(); index++) {
                        JsonObject userData = userListResponse.data.get(index);
                        // A missing key throws. The catch then shows "error" and userAdapter keeps
                        // its old items.
                        users.add(new AddDeviceSpinnerItem(userData.get("USERID").getAsInt(),
                                userData.get("USERNAME").getAsString()));
                    }
                    activity.userAdapter.setItems(users);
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
