/*
 * Handles polyline taps for the host activity. It removes the host's current info marker, adds one
 * at the tapped line's second point labelled with the line's tag, and saves it as the host's last
 * marker. The activity itself serves as the marker's context.
 */
package com.taltator.flitrack.vts.widgets.map;

import com.google.android.gms.maps.model.LatLng;

import com.taltator.flitrack.vts.extra.AppUtils;

final class PolylineSelectionListener implements com.google.android.gms.maps.GoogleMap.OnPolylineClickListener {
    final BaseMapActivity mapHost;

    PolylineSelectionListener(BaseMapActivity obj) {
        this.mapHost = obj;
    }

    @Override
    public final void onPolylineClick(com.google.android.gms.maps.model.Polyline polyline) {
        if (BaseMapActivity.getLastMarker(this.mapHost) != null) {
            com.google.android.gms.maps.model.Marker lastMarker = BaseMapActivity.getLastMarker(this.mapHost);
            if (lastMarker != null) {
                lastMarker.remove();
            }
        }
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(polyline, "polyline");
        // A line with fewer than two points throws IndexOutOfBoundsException here.
        LatLng latLng = (LatLng) polyline.getPoints().get(1);
        com.google.android.gms.maps.GoogleMap googleMap = this.mapHost.getGoogleMap();
        // A null map and an untagged polyline both end in a NullPointerException, after the
        // previous marker was already removed.
        if (googleMap != null) {
            StringBuilder stringBuilder = new StringBuilder();
            Object tag = polyline.getTag();
            if (tag != null) {
                BaseMapActivity.setLastMarker(this.mapHost, AppUtils.addInfoMarker(latLng, this.mapHost, googleMap, stringBuilder.append(tag.toString()).append("").toString()));
                return;
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        }
        kotlin.jvm.internal.Intrinsics.throwNpe();
        throw null;
    }
}
