/*
 * Routes a debounced click on the add-device screen to the activity's cancel action, which takes
 * no view; doClick runs only for clicks the debounce accepts.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddDeviceCancelClickListener extends DebouncingOnClickListener {
    final AddDeviceActivity_ViewBinding binding;
    final AddDeviceActivity activity;

    AddDeviceCancelClickListener(com.taltator.flitrack.vts.main.AddDeviceActivity_ViewBinding binding, com.taltator.flitrack.vts.main.AddDeviceActivity activity) {
        this.binding = binding;
        this.activity = activity;

    }

    @Override
    public void doClick(final View p0) {
        activity.onClickCancel();
    }
}
