package com.taltator.flitrack.vts.widgets.map;

import android.view.View;

/**
 * Info window adapter that always shows the same view given at construction, whatever marker is
 * tapped.
 */
public final class InfoViewWindowAdapterAlt implements com.google.android.gms.maps.c_2.b_2 {
    final View infoView;

    InfoViewWindowAdapterAlt(View view) {
        this.infoView = view;
    }

    @Override
    public View b(com.google.android.gms.maps.model.g_2 marker) {
        View view = this.infoView;
        return view;
    }

    @Override
    public View c(com.google.android.gms.maps.model.g_2 marker) {
        // Returning null here leaves this part to the map's default handling.
        return null;
    }
}
