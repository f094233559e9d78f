/*
 * Receives the push-notification token for LoginActivity. On success it stores the token in the
 * session, marks it ready and resumes login. On error it asks the user to try again.
 */
package com.taltator.flitrack.vts.main;

import android.util.Log;

import com.taltator.indiabesttrack.vts.R;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class FcmTokenObserver implements SingleObserver<String> {
    final LoginActivity activity;
    FcmTokenObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(String token) {
        Log.e("fcm_token", "received");
        this.activity.getSession().setFcmToken(token);
        // The flag is set before proceedLogin so that call sees the token as available.
        this.activity.tokenReady = true;
        this.activity.proceedLogin();
    }

    @Override
    public void onError(Throwable e) {
        Log.e("e", "e", e);
        this.activity.showMessage(this.activity.getString(R.string.try_again));
    }
}
