package com.taltator.flitrack.vts.widgets.map;

import com.google.android.gms.maps.model.LatLng;

import com.taltator.flitrack.vts.extra.AppUtils;

final class PolylineSelectionListener implements com.google.android.gms.maps.c_2.j {
    final BaseMapActivity mapHost;

    PolylineSelectionListener(BaseMapActivity obj) {
        this.mapHost = obj;
    }

    @Override
    public final void a(com.google.android.gms.maps.model.l polyline) {
        if (BaseMapActivity.getLastMarker(this.mapHost) != null) {
            com.google.android.gms.maps.model.g_2 lastMarker = BaseMapActivity.getLastMarker(this.mapHost);
            if (lastMarker != null) {
                lastMarker.c();
            }
        }
        BaseMapActivity baseMapActivity = this.mapHost;
        d.c.b.j.a(polyline, "polyline");
        // The label uses the second vertex, so polylines need at least two points.
        LatLng latLng = (LatLng) polyline.a().get(1);
        BaseMapActivity baseMapActivity2 = this.mapHost;
        com.google.android.gms.maps.c_2 googleMap = baseMapActivity2.getGoogleMap();
        // Both a null map and an untagged polyline end in a throw.
        if (googleMap != null) {
            StringBuilder stringBuilder = new StringBuilder();
            Object tag = polyline.b();
            if (tag != null) {
                BaseMapActivity.setLastMarker(baseMapActivity, AppUtils.addInfoMarker(latLng, baseMapActivity2, googleMap, stringBuilder.append(tag.toString()).append("").toString()));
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
