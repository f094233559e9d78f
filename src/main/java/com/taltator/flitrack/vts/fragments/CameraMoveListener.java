/*
 * Map camera animation callback: a finished animation sets the tracking screen's refreshing flag,
 * and a cancelled one clears it so the next update fits all vehicles again.
 */
package com.taltator.flitrack.vts.fragments;

import com.google.android.gms.maps.GoogleMap;

class CameraMoveListener implements GoogleMap.CancelableCallback{
    final WeaponTrackingCallback callback;

    CameraMoveListener(WeaponTrackingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFinish() {
        this.callback.tracking.refreshing = true;
    }

    @Override
    public void onCancel() {
        this.callback.tracking.refreshing = false;
    }
}
