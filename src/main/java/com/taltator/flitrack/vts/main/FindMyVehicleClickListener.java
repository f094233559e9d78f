/*
 * Forwards a view click to the static logout-dialog trigger of the detail screen it was built
 * with.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;

final class FindMyVehicleClickListener implements View.OnClickListener {
    /**
     * Holds the screen that the static trigger acts on.
     */
    final FindMyVehicleDetail detail;

    FindMyVehicleClickListener(FindMyVehicleDetail activity) {
        this.detail = activity;
    }

    @Override
    public final void onClick(View view) {
        FindMyVehicleDetail.triggerLogoutDialog(this.detail);
    }
}
