package com.taltator.flitrack.vts.widgets.map;

import com.google.android.gms.maps.model.LatLng;

final class MapClickListener implements com.google.android.gms.maps.c_2.f_2 {
    final BaseMapFragment mapFragment;

    MapClickListener(BaseMapFragment obj) {
        this.mapFragment = obj;
    }

    /**
     * The listener does nothing unless the fragment has a map-click callback set.
     */
    @Override
    public final void a(LatLng _latLng) {
        d.c.a.b_2<LatLng, d.q> latLngCallback = this.mapFragment.getLatLngCallback();
        if (latLngCallback != null) {
            // This throws if the map passes a null position, before the callback can see it.
            d.c.b.j.a(_latLng, "it");
            d.q qVar = latLngCallback.a(_latLng);
        }
    }
}
