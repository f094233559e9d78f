package com.taltator.flitrack.vts.main;

import app.network.api.DashboardResponse;

import c.b.b.b_2;
import c.b.m;

import com.taltator.flitrack.vts.extra.AppPreferences;

import d.c.b.j;

/**
 * Handles the server reply to a geofence toggle. The preference is stored only when the server
 * returns status "SUCCESS".
 */
public final class SingleVehicleToggleCallback implements m<DashboardResponse> {
	final SingleVehicleActivity activity;
	final boolean enabled;

	SingleVehicleToggleCallback(SingleVehicleActivity activity, boolean enabled) {
		this.activity = activity;
		this.enabled = enabled;
	}

	@Override public void a(DashboardResponse apiResult) {
		activity.showProgress(false);
		if (j.a((Object) apiResult.status, (Object) "SUCCESS")) {
			AppPreferences helper = activity.getHelper();
			helper.setGeofence(enabled);
			// Applies the switch's current state, which may differ from enabled if the user
			// toggled it while the request was running.
			activity.applyGeofence(SingleVehicleActivity.getGeofenceSwitch(activity).isChecked());
		} else {
			activity.showServerError();
		}
	}

	@Override public void a(b_2 d) {
	}

	/**
	 * A failure only hides the progress indicator and shows no message.
	 */
	@Override public void a(Throwable e) {
		activity.showProgress(false);
	}

	@Override public void a() {
	}
}
