/*
 * Dialog button handler that calls FindMyVehicle.triggerLogout when the network is available, and
 * otherwise shows the no-internet message. The dialog and the pressed button are ignored.
 */
package com.taltator.flitrack.vts.main;

import android.content.DialogInterface;

import com.taltator.indiabesttrack.vts.R;

final class RetryClickListener implements DialogInterface.OnClickListener {
    
    final FindMyVehicle vehicle;
    
    RetryClickListener(FindMyVehicle vehicle) {
        super();
        this.vehicle = vehicle;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (vehicle.isNetworkAvailable()) {
            FindMyVehicle.triggerLogout(vehicle);
        } else {
            vehicle.showMessage(vehicle.getString(R.string.no_internet));
        }
    }
}
