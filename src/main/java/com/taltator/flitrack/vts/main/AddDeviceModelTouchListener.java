/*
 * Sends touches on the device model field to the add-device activity and returns its answer;
 * returning true marks the touch as consumed, so the view's own touch handling skips it.
 */
package com.taltator.flitrack.vts.main;

import android.view.MotionEvent;
import android.view.View;

class AddDeviceModelTouchListener implements View.OnTouchListener {
    final AddDeviceActivity_ViewBinding binding;
    final AddDeviceActivity activity;

    AddDeviceModelTouchListener(com.taltator.flitrack.vts.main.AddDeviceActivity_ViewBinding binding, com.taltator.flitrack.vts.main.AddDeviceActivity activity) {
        this.binding = binding;
        this.activity = activity;

    }

    @Override
    public boolean onTouch(final View p0, final MotionEvent p1) {
        return activity.onTouchDeviceModel();
    }
}
