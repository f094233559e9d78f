/*
 * Handles circle taps for the host activity. It removes the host's current info marker, then adds
 * one showing the circle's tag at a point derived from the circle's center and radius. It records
 * that marker as the host's last marker and passes the activity itself as the new marker's
 * context.
 */
package com.taltator.flitrack.vts.widgets.map;

import com.google.android.gms.maps.model.LatLng;

import com.taltator.flitrack.vts.extra.AppUtils;

final class CircleSelectionListener implements com.google.android.gms.maps.GoogleMap.OnCircleClickListener {
    final BaseMapActivity mapHost;

    CircleSelectionListener(BaseMapActivity obj) {
        this.mapHost = obj;
    }

    @Override
    public final void onCircleClick(com.google.android.gms.maps.model.Circle circle) {
        // Unlike the fragment handler, this one does not null the reference here; the assignment
        // below replaces it once the new marker exists.
        if (BaseMapActivity.getLastMarker(this.mapHost) != null) {
            com.google.android.gms.maps.model.Marker lastMarker = BaseMapActivity.getLastMarker(this.mapHost);
            if (lastMarker != null) {
                lastMarker.remove();
            }
        }
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(circle, "circle");
        LatLng position = AppUtils.computeOffset(circle.getCenter(), circle.getRadius(), 90.0d);
        com.google.android.gms.maps.GoogleMap googleMap = this.mapHost.getGoogleMap();
        // A missing map and a missing circle tag both end in a NullPointerException, after the
        // previous marker was already removed.
        if (googleMap != null) {
            StringBuilder stringBuilder = new StringBuilder();
            Object tag = circle.getTag();
            if (tag != null) {
                BaseMapActivity.setLastMarker(this.mapHost, AppUtils.addInfoMarkerOfType(position, this.mapHost, googleMap, stringBuilder.append(tag.toString()).append("").toString(), 3));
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
