/*
 * Passes each checked-state change of the vehicle licence toggle to the add-device activity, with
 * the button and its new state; unlike the click listeners, these changes are not debounced.
 */
package com.taltator.flitrack.vts.main;

import android.widget.CompoundButton;

class AddDeviceLicenceCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AddDeviceActivity_ViewBinding binding;
    final AddDeviceActivity activity;

    AddDeviceLicenceCheckListener(com.taltator.flitrack.vts.main.AddDeviceActivity_ViewBinding binding, com.taltator.flitrack.vts.main.AddDeviceActivity activity) {
        this.binding = binding;
        this.activity = activity;

    }

    @Override
    public void onCheckedChanged(final CompoundButton p0, final boolean p1) {
        activity.onChekedVehicleLicence(p0, p1);
    }
}
