/*
 * Forwards a debounced click on an add-device button to the activity's shared onMyButtonClick
 * handler, passing the clicked view so that one handler can tell which button fired.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddDeviceButtonClickListener1 extends DebouncingOnClickListener {
    final AddDeviceActivity_ViewBinding binding;
    final AddDeviceActivity activity;

    AddDeviceButtonClickListener1(com.taltator.flitrack.vts.main.AddDeviceActivity_ViewBinding binding, com.taltator.flitrack.vts.main.AddDeviceActivity activity) {
        this.binding = binding;
        this.activity = activity;

    }

    @Override
    public void doClick(final View p0) {
        activity.onMyButtonClick(p0);
    }
}
