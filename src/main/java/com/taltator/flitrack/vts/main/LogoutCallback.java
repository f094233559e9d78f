/*
 * Handles the reply to a logout request made from SettingActivity, and hides the progress view on
 * every path. A body with status "SUCCESS" triggers a full local sign-out. The open dialog and
 * background service are stopped, stored rows are deleted on an io thread, and notifications,
 * preferences and the session are cleared. The system language is then reapplied, MainActivity and
 * the settings screen are closed, and Activation is opened. Any other status, a null body or a
 * network failure shows a message and unchecks logoutSwitch, so the switch again shows the user as
 * logged in.
 */
package com.taltator.flitrack.vts.main;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;

import app.network.api.data.common.SessionHelper;

import com.taltator.flitrack.vts.extra.LocaleHelper;
import com.taltator.flitrack.vts.remote.DashboardResponse;
import com.taltator.indiabesttrack.vts.R;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.concurrent.Callable;
import android.content.Context;

class LogoutCallback implements Callback<DashboardResponse> {
    final SettingActivity settingActivity;

    LogoutCallback(SettingActivity activity) {
        this.settingActivity = activity;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        this.settingActivity.showProgress(false);
        Log.e("Logout", String.valueOf(response.body()));
        try {
            DashboardResponse body = response.body();
            if (body != null) {
                // Compared exactly and case-sensitively, so "success" counts as a failure.
                if (body.status.equals("SUCCESS")) {
                    if (this.settingActivity.dialog != null && this.settingActivity.dialog.isShowing()) {
                        this.settingActivity.dialog.dismiss();
                    }
                    if (this.settingActivity.getAppPreferences().isServiceEnabled()) {
                        this.settingActivity.stopBackgroundService();
                    }
                    // Delete the locally stored data off the main thread
                    Observable.fromCallable((Callable<Integer>) () -> {
                        // Runs on Schedulers.io() because deleteAll is a database call;
                        // subscribe() starts it without waiting for the result.
                        return LogoutCallback.this.settingActivity.getDatabase().dao().deleteAll();
                    }).subscribeOn(Schedulers.io()).subscribe();
                    ((NotificationManager) this.settingActivity.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
                    // Preferences are cleared before Activation opens, since Activation reads
                    // isActivated() on create to decide whether to skip to login.
                    this.settingActivity.getAppPreferences().clearAll();
                    SessionHelper.reset(this.settingActivity);
                    try {
                        String language = Resources.getSystem().getConfiguration().locale.getLanguage();
                        new LocaleHelper().setLocale(this.settingActivity.context, language);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Closes the main screen as well, so Activation is left as the only screen
                    // after logout.
                    MainActivity.getInstance().finish();
                    this.settingActivity.startActivity(new Intent(this.settingActivity, Activation.class));
                    this.settingActivity.finish();
                    return;
                }
                // Any status other than "SUCCESS": the user is asked to retry and the switch is
                // turned back off.
                this.settingActivity.showMessage(this.settingActivity.getString(R.string.try_again));
                this.settingActivity.logoutSwitch.setChecked(false);
                return;
            }
            // Reached when the response has no body.
            this.settingActivity.showMessage(this.settingActivity.getString(R.string.oops_something_wrong_server));
            this.settingActivity.logoutSwitch.setChecked(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        // A transport failure gives the same message and switch reset as a missing body.
        this.settingActivity.showProgress(false);
        this.settingActivity.showMessage(this.settingActivity.getString(R.string.oops_something_wrong_server));
        this.settingActivity.logoutSwitch.setChecked(false);
    }
}
