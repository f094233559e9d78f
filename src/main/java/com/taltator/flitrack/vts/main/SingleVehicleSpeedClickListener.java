/*
 * Saves the vehicle settings dialog. When the over-speed field is visible, it checks and stores
 * the speed. When online, it sends the geofence and contact-visibility updates. It then always
 * hides the keyboard and closes the dialog.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;

import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.indiabesttrack.vts.R;

import kotlin.jvm.internal.Intrinsics;

final class SingleVehicleSpeedClickListener implements View.OnClickListener {
	final SingleVehicleActivity activity;

	SingleVehicleSpeedClickListener(SingleVehicleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The speed is checked only when its field is visible; a hidden field skips validation and
		// saving.
		if (SingleVehicleActivity.isOverSpeedVisible(activity)) {
			String speedText = SingleVehicleActivity.getSpeedEditText(activity).getText().toString().trim();
			if (Intrinsics.areEqual(speedText, "")) {
				activity.showMessage(activity.getString(R.string.please_enter_valid_speed));
				return;
			}
			// Text that is not a whole number stops the save like an empty field; only the upper
			// limit of 200 is checked.
			int speed;
			try {
				speed = Integer.parseInt(speedText);
			} catch (NumberFormatException e) {
				activity.showMessage(activity.getString(R.string.please_enter_valid_speed));
				return;
			}
			// 200 is accepted and 201 is rejected; zero and negative values pass this check.
			if (speed > 200) {
				activity.showMessage(activity.getString(R.string.overspeed_must_be_smaller_than_200));
				return;
			}

			// The speed is stored locally before any network check, so it is kept even when
			// offline.
			activity.getHelper().setOverSpeed(speed);
		}

		// When offline, the notice is shown but the dialog below is still dismissed.
		if (activity.isInternetAvailable()) {
			SingleVehicleActivity.updateGeofence(activity, SingleVehicleActivity.getGeofenceSwitch(activity).isChecked());
			boolean mobile = SingleVehicleActivity.getMobileSwitch(activity).isChecked();
			boolean mail = SingleVehicleActivity.getMailSwitch(activity).isChecked();
			SingleVehicleActivity.updateContactVisibility(activity, mobile, mail);
		} else {
			activity.showNoInternet();
		}

		try {
			AppUtils.hideKeyboard(activity, SingleVehicleActivity.getSpeedEditText(activity));
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (SingleVehicleActivity.getSettingsDialog(activity).isShowing()) {
			SingleVehicleActivity.getSettingsDialog(activity).dismiss();
		}
	}
}
