/*
 * Routes a debounced click on the expiry-date field of the add-device screen to the activity,
 * passing the clicked view along with the click.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddDeviceExpireDateClickListener extends DebouncingOnClickListener {
    final AddDeviceActivity_ViewBinding binding;
    final AddDeviceActivity activity;

    AddDeviceExpireDateClickListener(com.taltator.flitrack.vts.main.AddDeviceActivity_ViewBinding binding, com.taltator.flitrack.vts.main.AddDeviceActivity activity) {
        this.binding = binding;
        this.activity = activity;

    }

    @Override
    public void doClick(final View p0) {
        activity.onClickExpireDate(p0);
    }
}
