package com.taltator.flitrack.vts.widgets.map;

import com.google.android.gms.maps.model.LatLng;

import com.taltator.flitrack.vts.extra.AppUtils;

final class CircleClickListener implements com.google.android.gms.maps.c_2.d_2 {
    final BaseMapFragment mapFragment;

    CircleClickListener(BaseMapFragment obj) {
        this.mapFragment = obj;
    }

    @Override
    public final void a(com.google.android.gms.maps.model.e_2 circle) {
        // Only one info marker is kept at a time, so the last one is removed before a new one is
        // added.
        if (BaseMapFragment.getLastMarker(this.mapFragment) != null) {
            com.google.android.gms.maps.model.g_2 lastMarker = BaseMapFragment.getLastMarker(this.mapFragment);
            if (lastMarker != null) {
                lastMarker.c();
            }
            BaseMapFragment.setLastMarker(this.mapFragment, null);
        }
        BaseMapFragment baseMapFragment = this.mapFragment;
        d.c.b.j.a(circle, "circle");
        // The label sits at the circle's edge, offset from the centre by the radius at a 90-degree
        // heading.
        LatLng position = AppUtils.computeOffset(circle.a(), circle.b(), 90.0d);
        androidx.fragment.app.j activity = this.mapFragment.sa();
        com.google.android.gms.maps.c_2 googleMap = this.mapFragment.getGoogleMap();
        StringBuilder stringBuilder = new StringBuilder();
        Object tag = circle.c();
        // A circle without a tag throws instead of adding an unlabelled marker.
        if (tag != null) {
            BaseMapFragment.setLastMarker(baseMapFragment, AppUtils.addInfoMarkerOfType(position, activity, googleMap, stringBuilder.append(tag.toString()).append("").toString(), 3));
            return;
        }
        d.c.b.j.a();
        throw null;
    }
}
