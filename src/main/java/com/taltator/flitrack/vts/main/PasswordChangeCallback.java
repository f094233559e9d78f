/*
 * Handles the server reply to a password change made from SettingActivity. On SUCCESS it dismisses
 * the change dialog, sets the app locale to the system language, calls resetKeepingServer on the
 * preferences helper, closes this screen and MainActivity, and opens LoginActivity. Any other
 * status shows the server's message, which is swapped for the alternate message when the stored
 * message mode is alternate and one is present. A null body or a transport failure shows the
 * generic server-error toast.
 */
package com.taltator.flitrack.vts.main;

import android.content.res.Resources;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.extra.LocaleHelper;
import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PasswordChangeCallback implements Callback<DashboardResponse>{

    final SettingActivity activity;

    PasswordChangeCallback(SettingActivity  activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        activity.showProgress(false);
        try {
            DashboardResponse apiResult = response.body();
            if (apiResult != null) {

                // A non-null messageMode from the server replaces the stored mode before the
                // status check, so the error branch below uses the newest mode.
                if (apiResult.messageMode != null) {
                    activity.messageMode = apiResult.messageMode;
                }

                if (apiResult.status.equals("SUCCESS")) {
                    if (activity.changePasswordDialog != null && activity.changePasswordDialog.isShowing()) {
                        activity.changePasswordDialog.dismiss();
                    }

                    try {
                        // The locale step has its own catch, so a failure here still lets the
                        // preference reset and the move to login run.
                        String languageToLoad = Resources.getSystem().getConfiguration().locale.getLanguage();
                        new LocaleHelper().setLocale(activity.context, languageToLoad);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.getHelper().resetKeepingServer();
                    activity.finish();
                    // MainActivity is reached through its static getInstance, so both screens
                    // finish before LoginActivity opens.
                    MainActivity.getInstance().finish();
                    activity.openActivity(LoginActivity.class);
                    activity.showToast(activity.getString(R.string.password_change_successfully));

                } else {
                    String messageTemp = apiResult.message;
                    // The plain message is the default. The alternate text replaces it only when
                    // the mode is alternate and alternateMessage is non-null.
                    if (AppUtils.isAlternateMode(activity.messageMode)) {

                        if (apiResult.alternateMessage != null) {
                            messageTemp = apiResult.alternateMessage;
                        }
                    }
                    activity.showToast(messageTemp);
                }
            } else {
                activity.showToast(activity.getString(R.string.oops_something_wrong_server));
            }
        } catch (Exception e) {
            // Any exception in handling, such as a null status, ends in a literal "error" toast.
            activity.showToast("error");
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        activity.showProgress(false);
        activity.showToast(activity.getString(R.string.oops_something_wrong_server));
    }
}
