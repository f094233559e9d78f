/*
 * Retrofit callback for an AddDeviceActivity request. A SUCCESS body's data is handed, as text, to
 * populateDeviceModels. Any other status, a null body or a network failure shows the generic
 * server error.
 */
package com.taltator.flitrack.vts.main;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeviceAddCallback implements Callback<DashboardResponse> {
    final AddDeviceActivity activity;

    DeviceAddCallback(AddDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        // The indicator is hidden before the try, so it is cleared even when reading the body
        // throws.
        activity.showLoading(false);
        try {
            DashboardResponse deviceRsponse = response.body();
            if (deviceRsponse != null) {
                if (deviceRsponse.status.equals("SUCCESS")) {
                    String country = deviceRsponse.data.toString();
                    activity.populateDeviceModels(country);
                } else {
                    activity.showError(activity.getString(R.string.oops_something_wrong_server));
                }
            } else {
                activity.showError(activity.getString(R.string.oops_something_wrong_server));
            }

        } catch (Exception e) {
            // A parsing exception, such as a null status or data field, shows the literal "error"
            // rather than the server-error string.
            activity.showError("error");
            e.printStackTrace();
        }


    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        activity.showLoading(false);
        activity.showError(activity.getString(R.string.oops_something_wrong_server));

    }
}
