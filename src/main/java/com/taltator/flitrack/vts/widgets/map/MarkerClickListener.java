/*
 * Reports taps on an osmdroid marker to the host activity's play/stop marker callback. No stop
 * data is attached, so the callback receives a new, empty PlayStopItem alongside the marker.
 */
package com.taltator.flitrack.vts.widgets.map;

import com.taltator.flitrack.vts.models.PlayStopItem;

import org.osmdroid.views.MapView;

final class MarkerClickListener implements org.osmdroid.views.overlay.Marker.OnMarkerClickListener {
    final BaseMapActivity mapHost;

    MarkerClickListener(BaseMapActivity obj) {
        this.mapHost = obj;
    }

    @Override
    public final boolean onMarkerClick(org.osmdroid.views.overlay.Marker marker, MapView mapView) {
        kotlin.jvm.functions.Function2<Object, PlayStopItem, kotlin.Unit> playStopMarkerCallback = this.mapHost.getPlayStopMarkerCallback();
        if (playStopMarkerCallback != null) {
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(marker, "marker1");
            kotlin.Unit qVar = playStopMarkerCallback.invoke(marker, new PlayStopItem());
        }
        // true marks the tap as handled, so overlays beneath do not also receive it, even when no
        // callback is set.
        return true;
    }
}
