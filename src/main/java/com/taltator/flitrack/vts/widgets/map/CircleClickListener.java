/*
 * Handles a tap on a Google Maps circle drawn by BaseMapFragment. It replaces the fragment's
 * single info marker with a new one that shows the circle's tag text. The previous marker is
 * removed and cleared first. The new marker is then added at a point computed from the circle's
 * center and radius, not at the center itself, and stored back as the fragment's last marker.
 */
package com.taltator.flitrack.vts.widgets.map;

import com.google.android.gms.maps.model.LatLng;

import com.taltator.flitrack.vts.extra.AppUtils;

final class CircleClickListener implements com.google.android.gms.maps.GoogleMap.OnCircleClickListener {
    final BaseMapFragment mapFragment;

    CircleClickListener(BaseMapFragment obj) {
        this.mapFragment = obj;
    }

    @Override
    public final void onCircleClick(com.google.android.gms.maps.model.Circle circle) {
        // Removing the old marker before adding the new one keeps repeated taps from piling up
        // info markers.
        if (BaseMapFragment.getLastMarker(this.mapFragment) != null) {
            com.google.android.gms.maps.model.Marker lastMarker = BaseMapFragment.getLastMarker(this.mapFragment);
            if (lastMarker != null) {
                lastMarker.remove();
            }
            BaseMapFragment.setLastMarker(this.mapFragment, null);
        }
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(circle, "circle");
        LatLng position = AppUtils.computeOffset(circle.getCenter(), circle.getRadius(), 90.0d);
        androidx.fragment.app.FragmentActivity activity = this.mapFragment.requireActivity();
        com.google.android.gms.maps.GoogleMap googleMap = this.mapFragment.getGoogleMap();
        StringBuilder stringBuilder = new StringBuilder();
        Object tag = circle.getTag();
        // A circle with no tag ends in a NullPointerException after the old marker is already
        // gone, so every clickable circle needs a tag.
        if (tag != null) {
            BaseMapFragment.setLastMarker(this.mapFragment, AppUtils.addInfoMarkerOfType(position, activity, googleMap, stringBuilder.append(tag.toString()).append("").toString(), 3));
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwNpe();
        throw null;
    }
}
