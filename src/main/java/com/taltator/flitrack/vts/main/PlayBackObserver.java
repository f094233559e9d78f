/*
 * Observes the server result of a playback setting request. On SUCCESS it stores the constructor
 * flag as the geofence preference and applies the option checkbox's current state. Any other
 * status, or a stream error, hides progress and calls onRequestFailed.
 */
package com.taltator.flitrack.vts.main;

import android.util.Log;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.taltator.flitrack.vts.extra.AppPreferences;

public final class PlayBackObserver implements Observer<DashboardResponse> {
    final PlayBackActivity activity;
    /**
     * Written to the geofence preference only when the server reports SUCCESS.
     */
    final boolean refresh;

    PlayBackObserver(PlayBackActivity playBackActivity, boolean b) {
        activity = playBackActivity;
        refresh = b;

    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(final DashboardResponse apiResult) {
        activity.showProgress(false);
        // The literal comes first, so a null status counts as failure instead of throwing.
        if ("SUCCESS".equals(apiResult.status)) {
            final AppPreferences helper = activity.getHelper();
            helper.setGeofence(refresh);

                activity.applyCheckState(PlayBackActivity.getOptionCheckBox(activity).isChecked());

        } else {
            activity.onRequestFailed();
        }
    }

    @Override
    public void onError(Throwable e) {
            activity.showProgress(false);
            // Hides progress, logs and reports the failure like an unsuccessful result.
            Log.e(PlayBackActivity.getLogTag(), String.valueOf(e.getMessage()));
            activity.onRequestFailed();
    }

    @Override
    public void onComplete() {
    }
}
