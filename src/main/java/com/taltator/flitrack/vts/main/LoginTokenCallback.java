/*
 * Receives the boolean result of a step that runs before login. True goes on to doLogin. False
 * enables login again and lets NetworkUtils show the failure. An error enables login again and
 * asks the user to try again. Both paths hide progress and log the outcome.
 */
package com.taltator.flitrack.vts.main;

import android.util.Log;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.taltator.flitrack.vts.extra.NetworkUtils;
import com.taltator.indiabesttrack.vts.R;

class LoginTokenCallback implements SingleObserver<Boolean> {
	final LoginActivity activity;
	final NetworkUtils callback;

	LoginTokenCallback(LoginActivity activity, NetworkUtils callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Boolean strings) {
		activity.showProgress(false);
		if (strings) {
			activity.doLogin();
		} else {
			activity.setLoginEnabled(true);
			callback.showFailure(LoginActivity.instance);
		}
		Log.e("Tovren", "" + strings);
	}

	@Override
	public void onSubscribe(Disposable d) {
	}

	@Override
	public void onError(Throwable e) {
		activity.setLoginEnabled(true);
		activity.showProgress(false);
		activity.showMessage(activity.getString(R.string.try_again));
		Log.e("Tovren", "" + e.getMessage());
	}
}
