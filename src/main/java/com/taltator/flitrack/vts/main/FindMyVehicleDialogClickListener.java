/*
 * Handles a dialog button press by logging out of the detail screen when a connection is
 * available, and otherwise showing the no-internet message.
 */
package com.taltator.flitrack.vts.main;

import android.content.DialogInterface;

import com.taltator.indiabesttrack.vts.R;

final class FindMyVehicleDialogClickListener implements DialogInterface.OnClickListener {
    final FindMyVehicleDetail detail;

    FindMyVehicleDialogClickListener(FindMyVehicleDetail activity) {
        this.detail = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The connection is checked at press time, so the user may retry from the same dialog.
        if (this.detail.isInternetAvailable()) {
            FindMyVehicleDetail.triggerLogout(this.detail);
        } else {
            detail.showMessage(detail.getString(R.string.no_internet));
        }
    }
}
