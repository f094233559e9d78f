package com.taltator.flitrack.vts.widgets.map;

import com.google.android.gms.maps.model.LatLng;

import com.taltator.flitrack.vts.extra.AppUtils;

final class CircleSelectionListener implements com.google.android.gms.maps.c_2.d_2 {
    final BaseMapActivity mapHost;

    CircleSelectionListener(BaseMapActivity obj) {
        this.mapHost = obj;
    }

    @Override
    public final void a(com.google.android.gms.maps.model.e_2 circle) {
        // The old info marker is removed but the reference is not cleared; the new assignment
        // below overwrites it.
        if (BaseMapActivity.getLastMarker(this.mapHost) != null) {
            com.google.android.gms.maps.model.g_2 lastMarker = BaseMapActivity.getLastMarker(this.mapHost);
            if (lastMarker != null) {
                lastMarker.c();
            }
        }
        BaseMapActivity baseMapActivity = this.mapHost;
        d.c.b.j.a(circle, "circle");
        LatLng position = AppUtils.computeOffset(circle.a(), circle.b(), 90.0d);
        BaseMapActivity baseMapActivity2 = this.mapHost;
        com.google.android.gms.maps.c_2 googleMap = baseMapActivity2.getGoogleMap();
        // A missing map or a missing circle tag both throw, so no label is added.
        if (googleMap != null) {
            StringBuilder stringBuilder = new StringBuilder();
            Object tag = circle.c();
            if (tag != null) {
                BaseMapActivity.setLastMarker(baseMapActivity, AppUtils.addInfoMarkerOfType(position, baseMapActivity2, googleMap, stringBuilder.append(tag.toString()).append("").toString(), 3));
                return;
            } else {
                d.c.b.j.a();
                throw null;
            }
        }
        d.c.b.j.a();
        throw null;
    }
}
