/*
 * Retrofit callback for a SingleVehicleActivity request that returns a DashboardResponse. Every
 * outcome first turns loading off, then shows a message. Only a body whose status is exactly
 * "SUCCESS" also clears the remark field, resets the activity's calendar to now, hides the
 * keyboard and dismisses the dialog.
 */
package com.taltator.flitrack.vts.main;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Date;

public final class SingleVehicleCallback implements Callback<DashboardResponse> {
    
    final SingleVehicleActivity activity;
    
    SingleVehicleCallback(SingleVehicleActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onResponse(Call<DashboardResponse> call,
                           Response<DashboardResponse> response) {
        try {
            DashboardResponse body = response.body();
            // A null body, such as an HTTP error, turns the loading state off and asks to try
            // again.
            activity.setLoading(false);
            if (body != null) {
                // The literal is the receiver of equals, so a null status falls to the try-again
                // message instead of throwing.
                if ("SUCCESS".equals(body.status)) {
                    SingleVehicleActivity.getRemarkView(activity).setText("");
                    SingleVehicleActivity.getCalendar(activity).setTime(new Date(System.currentTimeMillis()));
                    activity.showMessage(activity.getString(R.string.success));
                    AppUtils.hideKeyboard(activity, SingleVehicleActivity.getRemarkView(activity));
                    SingleVehicleActivity.getDialog(activity).dismiss();
                } else {
                    activity.showMessage(activity.getString(R.string.try_again));
                }
            } else {
                activity.showMessage(activity.getString(R.string.try_again));
            }
        } catch (Exception e) {
            activity.setLoading(false);
            activity.showMessage("error");
        }
    }
    
    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        activity.setLoading(false);
        activity.showMessage(activity.getString(R.string.oops_something_wrong_server_internet));
    }
}
