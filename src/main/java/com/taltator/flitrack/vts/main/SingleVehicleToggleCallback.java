/*
 * Handles the reply to a geofence toggle. On SUCCESS it stores the requested flag and applies the
 * geofence again from the switch; otherwise it shows the server error.
 */
package com.taltator.flitrack.vts.main;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import com.taltator.flitrack.vts.extra.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class SingleVehicleToggleCallback implements Observer<DashboardResponse> {
	final SingleVehicleActivity activity;
	/**
	 * This is the geofence state that was requested; it is saved to the helper only after the
	 * server reports SUCCESS.
	 */
	final boolean enabled;

	SingleVehicleToggleCallback(SingleVehicleActivity activity, boolean enabled) {
		this.activity = activity;
		this.enabled = enabled;
	}

	@Override public void onNext(DashboardResponse apiResult) {
		activity.showProgress(false);
		if (Intrinsics.areEqual(apiResult.status, "SUCCESS")) {
			AppPreferences helper = activity.getHelper();
			helper.setGeofence(enabled);
			// The geofence is applied from the switch's current checked state, not from the
			// enabled field.
			activity.applyGeofence(SingleVehicleActivity.getGeofenceSwitch(activity).isChecked());
		} else {
			activity.showServerError();
		}
	}

	@Override public void onSubscribe(Disposable d) {
	}

	/**
	 * A failure hides the progress indicator and shows the server error message.
	 */
	@Override public void onError(Throwable e) {
		activity.showProgress(false);
		activity.showServerError();
	}

	@Override public void onComplete() {
	}
}
