package com.taltator.flitrack.vts.widgets.map;

import android.view.View;

public final class InfoWindowAdapter implements com.google.android.gms.maps.c_2.b_2 {
    final View infoView;

    InfoWindowAdapter(View view) {
        this.infoView = view;
    }

    /**
     * Every marker gets the same view object, so its contents reflect the last update made to it.
     */
    @Override
    public View b(com.google.android.gms.maps.model.g_2 marker) {
        View view = this.infoView;
        d.c.b.j.a(view, "infoView");
        return view;
    }

    @Override
    public View c(com.google.android.gms.maps.model.g_2 marker) {
        // Returning null here leaves the window frame to the map.
        return null;
    }
}
