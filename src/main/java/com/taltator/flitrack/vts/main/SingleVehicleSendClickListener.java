/*
 * Click handler that hides the soft keyboard from the speed field and closes the settings dialog
 * without saving anything.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;

import com.taltator.flitrack.vts.extra.AppUtils;

final class SingleVehicleSendClickListener implements View.OnClickListener {
	final SingleVehicleActivity activity;

	SingleVehicleSendClickListener(SingleVehicleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// A keyboard failure is printed and ignored so the dialog is still dismissed.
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
