/*
 * Retrofit callback for the logout request from MainActivity. On SUCCESS it tears down local
 * state: the logout dialog, the parking service, stored users, preferences other than the server,
 * all notifications, the session timer and the app data. It then finishes the activity and opens
 * LoginActivity. A non-SUCCESS status shows a try-again message, and a null body or a network
 * failure shows the server error.
 */
package com.taltator.flitrack.vts.main;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;

import com.taltator.flitrack.vts.extra.LogoutHelper;
import com.taltator.flitrack.vts.remote.DashboardResponse;
import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

class LogoutCallback2 implements Callback<DashboardResponse> {
    final MainActivity activity;

    LogoutCallback2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        activity.showLoading(false);
        Log.e("Logout", "" + response.body());
        try {
            DashboardResponse deviceRsponse = response.body();
            if (deviceRsponse != null) {
                if (deviceRsponse.status.equals("SUCCESS")) {
                    if (activity.logoutDialog != null) {
                        activity.logoutDialog.dismiss();
                    }
                    // The parking service is stopped only if parking mode is on in preferences.
                    // The preferences are reset a few lines below.
                    if (activity.getAppPreferences().isParkingMode()) {
                        activity.stopParkingService();
                    }
                    // The users are deleted on the io scheduler, off the main thread. The
                    // Disposable is kept on the activity, and the activity is finished without
                    // waiting for the delete to complete.
                    activity.disposable = Observable.fromCallable((Callable<Integer>) () -> activity.getDatabase().userDao().deleteAll())
                            .subscribeOn(Schedulers.io())
                            .subscribe();
                    activity.getAppPreferences().resetKeepingServer();
                    NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancelAll();
                    // The timer cancel and the data clearing have their own try block. If either
                    // throws, the error is printed, and the activity is still finished and login
                    // is still opened.
                    try {
                        if (activity.sessionTimer != null) {
                            activity.sessionTimer.cancel();
                        }
                        // Resources.getSystem reads the device's configuration, not the app's. The
                        // language passed to clearAppData is therefore the device default, not any
                        // language the app applied.
                        String defaultLang = Resources.getSystem().getConfiguration().locale.getLanguage();

                        new LogoutHelper().clearAppData(activity.context, defaultLang);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.finish();
                    Intent i = new Intent(activity.context, LoginActivity.class);
                    activity.startActivity(i);
                } else {
                    activity.showError(activity.getString(R.string.try_again));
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
