/*
 * Handles the server reply to a settings update sent from SettingActivity, where type names the
 * setting that was sent. On SUCCESS, a type of port_info, in any letter case, saves the port
 * adapter's selected ports and closes the port dialog. Any other type saves the activity's
 * startupScreen value and closes the startup-screen dialog. A null body, a failed status or a
 * transport failure shows the generic server-error toast.
 */
package com.taltator.flitrack.vts.main;

import android.util.Log;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SettingUpdateCallback implements Callback<DashboardResponse> {
    final SettingActivity activity;
    final String type;

    SettingUpdateCallback(SettingActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        // Progress is hidden first, so it disappears on every path, including the caught
        // exception.
        activity.showProgress(false);
        try {
            DashboardResponse apiResult = response.body();
            if (apiResult != null) {
                if (apiResult.status.equals("SUCCESS")) {
                    Log.e("Success : ", "Success port update");
                    // Preferences are written only after the server confirms, so the stored
                    // setting matches what the server accepted.
                    if (type.equalsIgnoreCase("port_info")) {
                        activity.getHelper().setPortInfo(activity.portAdapter.getSelectedPorts());
                        activity.portDialog.dismiss();
                        activity.showToast(activity.getString(R.string.port_save_successfully));
                    } else {
                        activity.getHelper().setStartupScreen(activity.startupScreen);
                        activity.startupScreenDialog.dismiss();
                        activity.showToast(activity.getString(R.string.startup_screen_changed_successfully));
                    }

                } else {
                    activity.showToast(activity.getString(R.string.oops_something_wrong_server));
                }
            } else {
                activity.showToast(activity.getString(R.string.oops_something_wrong_server));
            }
        } catch (Exception e) {
            // Exceptions here, including a null status, are only printed, and no toast is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        activity.showProgress(false);
        activity.showToast(activity.getString(R.string.oops_something_wrong_server));
    }

}
