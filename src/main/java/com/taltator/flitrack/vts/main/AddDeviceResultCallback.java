/*
 * Retrofit callback for one request made from AddDeviceActivity. On a SUCCESS body it passes the
 * response's data, as text, to populateCompanies. On any other status, a missing body or a network
 * failure, it shows the generic server error. The failure path and the normal response path both
 * hide the loading indicator first.
 */
package com.taltator.flitrack.vts.main;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AddDeviceResultCallback implements Callback<DashboardResponse> {
    final AddDeviceActivity activity;

    AddDeviceResultCallback(AddDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        // Any exception thrown inside is caught and only printed, so the user sees no message for
        // it. A null status or a null data field would throw this way.
        try {
            activity.showLoading(false);
            DashboardResponse deviceRsponse = response.body();
            if (deviceRsponse != null) {
                if (deviceRsponse.status.equals("SUCCESS")) {
                    // The data collection is not parsed here; populateCompanies receives it only
                    // as its toString text.
                    String country = deviceRsponse.data.toString();
                    activity.populateCompanies(country);
                } else {
                    activity.showError(activity.getString(R.string.oops_something_wrong_server));
                }
            } else {
                activity.showError(activity.getString(R.string.oops_something_wrong_server));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        activity.showLoading(false);
        activity.showError(activity.getString(R.string.oops_something_wrong_server));
    }
}
