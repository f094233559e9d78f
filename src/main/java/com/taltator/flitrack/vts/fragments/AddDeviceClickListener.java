package com.taltator.flitrack.vts.fragments;

import android.view.View;

import butterknife.a.b_2;

/**
 * Sends a tap on the add-device view to the overview's handler.
 */
class AddDeviceClickListener extends b_2 {
    final GpsDeviceOverview_ViewBinding binding;
    final GpsDeviceOverview overview;

    AddDeviceClickListener(GpsDeviceOverview_ViewBinding binding, GpsDeviceOverview overview) {
        this.binding = binding;
        this.overview = overview;
    }

    @Override
    public void a(View view) {
        overview.onCLickAddDevice();
    }
}
