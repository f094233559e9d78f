package com.taltator.flitrack.vts.widgets.map;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerDragListener implements com.google.android.gms.maps.c_2.h_2 {
    final BaseMapActivity mapHost;

    MarkerDragListener(BaseMapActivity obj) {
        this.mapHost = obj;
    }

    /**
     * Drag start, drag and drag end all report the marker's current position to one callback.
     */
    @Override
    public void d(com.google.android.gms.maps.model.g_2 marker) {
        d.c.a.b_2<LatLng, d.q> markerDragCallback = this.mapHost.getMarkerDragCallback();
        if (markerDragCallback != null) {
            LatLng position = marker != null ? marker.a() : null;
            // This throws if the marker or its position is null, but only while a callback is set.
            if (position == null) {
                d.c.b.j.a();
                throw null;
            }
            d.q qVar = markerDragCallback.a(position);
        }
    }

    @Override
    public void e(com.google.android.gms.maps.model.g_2 marker) {
        d.c.a.b_2<LatLng, d.q> markerDragCallback = this.mapHost.getMarkerDragCallback();
        if (markerDragCallback != null) {
            LatLng position = marker != null ? marker.a() : null;
            if (position == null) {
                d.c.b.j.a();
                throw null;
            }
            d.q qVar = markerDragCallback.a(position);
        }
    }

    @Override
    public void f(com.google.android.gms.maps.model.g_2 marker) {
        d.c.a.b_2<LatLng, d.q> markerDragCallback = this.mapHost.getMarkerDragCallback();
        if (markerDragCallback != null) {
            LatLng position = marker != null ? marker.a() : null;
            if (position == null) {
                d.c.b.j.a();
                throw null;
            }
            d.q qVar = markerDragCallback.a(position);
        }
    }
}
