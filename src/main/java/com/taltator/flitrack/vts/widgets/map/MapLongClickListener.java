package com.taltator.flitrack.vts.widgets.map;

import com.google.android.gms.maps.model.LatLng;

final class MapLongClickListener implements com.google.android.gms.maps.c_2.f_2 {
    final BaseMapActivity mapHost;

    MapLongClickListener(BaseMapActivity obj) {
        this.mapHost = obj;
    }

    @Override
    public final void a(LatLng _latLng) {
        // Nothing happens when no long-click callback is set.
        d.c.a.b_2<LatLng, d.q> mapLongClickCallback = this.mapHost.getMapLongClickCallback();
        if (mapLongClickCallback != null) {
            d.c.b.j.a(_latLng, "it");
            d.q qVar = mapLongClickCallback.a(_latLng);
        }
    }
}
