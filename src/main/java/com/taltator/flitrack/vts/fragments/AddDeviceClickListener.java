/*
 * Debounced click handler that forwards each accepted click to the device overview's add-device
 * action, keeping references to both the view binding and that overview.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddDeviceClickListener extends DebouncingOnClickListener {
    final GpsDeviceOverview_ViewBinding binding;
    final GpsDeviceOverview overview;

    AddDeviceClickListener(GpsDeviceOverview_ViewBinding binding, GpsDeviceOverview overview) {
        this.binding = binding;
        this.overview = overview;
    }

    @Override
    public void doClick(View view) {
        overview.onCLickAddDevice();
    }
}
