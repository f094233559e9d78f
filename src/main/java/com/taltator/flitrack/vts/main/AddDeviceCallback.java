/*
 * Handles the server's reply to an add-device request for AddDeviceActivity. It clears the loading
 * state, then either closes the screen with a success message when the status is "SUCCESS", or
 * shows the server's message, or shows a generic server-error text when the body is absent.
 */
package com.taltator.flitrack.vts.main;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AddDeviceCallback implements Callback<DashboardResponse> {
    final AddDeviceActivity activity;
    AddDeviceCallback(AddDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        try {
            this.activity.setLoading(false);
            DashboardResponse body = response.body();
            String message;
            if (body != null) {
                if (body.language != null) {
                    // The language is stored before the status check because the fallback message
                    // choice below reads it from the activity.
                    this.activity.language = body.language;
                }

                // The comparison is case-sensitive; any exception in this block is only printed,
                // so no message is shown in that case.
                if (body.status.equals("SUCCESS")) {
                    this.activity.showMessage(this.activity.getString(R.string.success));
                    this.activity.finish();
                    return;
                }

                message = body.message;
                // alternateMessage replaces message only when no language is known, either from
                // this reply or from earlier on the activity.
                if (AppUtils.isNullOrEmpty(this.activity.language) && body.alternateMessage != null) {
                    message = body.alternateMessage;
                }
            } else {
                message = this.activity.getString(R.string.oops_something_wrong_server);
            }

            this.activity.showMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        // Loading is cleared first so the screen is interactive again before the error text
        // appears.
        this.activity.setLoading(false);
        this.activity.showMessage(this.activity.getString(R.string.oops_something_wrong_server));
    }
}
