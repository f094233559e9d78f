/*
 * Records the height of the activity's panel every time the view tree is about to draw, while the
 * listener is registered.
 */
package com.taltator.flitrack.vts.main;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

final class SingleVehiclePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final SingleVehicleActivity activity;

    SingleVehiclePreDrawListener(SingleVehicleActivity singleVehicleActivity) {
        this.activity = singleVehicleActivity;
    }

    @Override
    public final boolean onPreDraw() {
        ViewGroup panel = SingleVehicleActivity.getPanel(this.activity);
        // The height is read just before drawing, after layout has measured the panel.
        Integer height = panel != null ? Integer.valueOf(panel.getHeight()) : null;
        int intValue = height.intValue();
        SingleVehicleActivity.setPanelHeight(this.activity, intValue);
        // Returning true lets the current frame draw as usual.
        return true;
    }
}
