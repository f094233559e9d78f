package com.taltator.flitrack.vts.widgets.map;

import com.google.android.gms.maps.model.LatLng;

import com.taltator.flitrack.vts.extra.AppUtils;

final class PolylineClickListener implements com.google.android.gms.maps.c_2.j {
    final BaseMapFragment mapFragment;

    PolylineClickListener(BaseMapFragment obj) {
        this.mapFragment = obj;
    }

    @Override
    public final void a(com.google.android.gms.maps.model.l polyline) {
        // The earlier info marker is removed and cleared first, so at most one label is shown.
        if (BaseMapFragment.getLastMarker(this.mapFragment) != null) {
            com.google.android.gms.maps.model.g_2 lastMarker = BaseMapFragment.getLastMarker(this.mapFragment);
            if (lastMarker != null) {
                lastMarker.c();
            }
            BaseMapFragment.setLastMarker(this.mapFragment, null);
        }
        BaseMapFragment baseMapFragment = this.mapFragment;
        d.c.b.j.a(polyline, "polyline");
        // The label goes on the second point, so a polyline with fewer than two points throws
        // here.
        LatLng latLng = (LatLng) polyline.a().get(1);
        androidx.fragment.app.j activity = this.mapFragment.sa();
        com.google.android.gms.maps.c_2 googleMap = this.mapFragment.getGoogleMap();
        StringBuilder stringBuilder = new StringBuilder();
        Object tag = polyline.b();
        // An untagged polyline throws rather than adding an empty label.
        if (tag != null) {
            BaseMapFragment.setLastMarker(baseMapFragment, AppUtils.addInfoMarker(latLng, activity, googleMap, stringBuilder.append(tag.toString()).append("").toString()));
            return;
        }
        d.c.b.j.a();
        throw null;
    }
}
