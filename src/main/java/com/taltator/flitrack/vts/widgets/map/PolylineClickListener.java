/*
 * Shows a polyline's tag as an info marker on BaseMapFragment's Google map when the line is
 * tapped. Any previous info marker is removed and its reference cleared. A new marker is then
 * placed on the line's second point and stored as the fragment's last marker.
 */
package com.taltator.flitrack.vts.widgets.map;

import com.google.android.gms.maps.model.LatLng;

import com.taltator.flitrack.vts.extra.AppUtils;

final class PolylineClickListener implements com.google.android.gms.maps.GoogleMap.OnPolylineClickListener {
    final BaseMapFragment mapFragment;

    PolylineClickListener(BaseMapFragment obj) {
        this.mapFragment = obj;
    }

    @Override
    public final void onPolylineClick(com.google.android.gms.maps.model.Polyline polyline) {
        if (BaseMapFragment.getLastMarker(this.mapFragment) != null) {
            com.google.android.gms.maps.model.Marker lastMarker = BaseMapFragment.getLastMarker(this.mapFragment);
            if (lastMarker != null) {
                lastMarker.remove();
            }
            BaseMapFragment.setLastMarker(this.mapFragment, null);
        }
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(polyline, "polyline");
        // Index 1 needs at least two points. On a two-point segment this is the end point; on a
        // longer line it is the first bend.
        LatLng latLng = (LatLng) polyline.getPoints().get(1);
        androidx.fragment.app.FragmentActivity activity = this.mapFragment.requireActivity();
        com.google.android.gms.maps.GoogleMap googleMap = this.mapFragment.getGoogleMap();
        StringBuilder stringBuilder = new StringBuilder();
        Object tag = polyline.getTag();
        // An untagged polyline throws a NullPointerException after the old marker is already gone.
        if (tag != null) {
            BaseMapFragment.setLastMarker(this.mapFragment, AppUtils.addInfoMarker(latLng, activity, googleMap, stringBuilder.append(tag.toString()).append("").toString()));
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwNpe();
        throw null;
    }
}
