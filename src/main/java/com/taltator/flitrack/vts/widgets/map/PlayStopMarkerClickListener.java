/*
 * Binds one PlayStopItem to an osmdroid marker. When that marker is tapped, the host activity's
 * play/stop callback receives the marker together with the item captured when this listener was
 * built.
 */
package com.taltator.flitrack.vts.widgets.map;

import com.taltator.flitrack.vts.models.PlayStopItem;

import org.osmdroid.views.MapView;

final class PlayStopMarkerClickListener implements org.osmdroid.views.overlay.Marker.OnMarkerClickListener {
    final BaseMapActivity mapHost;
    final PlayStopItem item;

    PlayStopMarkerClickListener(BaseMapActivity obj, PlayStopItem playStopItem) {
        this.mapHost = obj;
        this.item = playStopItem;
    }

    @Override
    public final boolean onMarkerClick(org.osmdroid.views.overlay.Marker marker, MapView mapView) {
        kotlin.jvm.functions.Function2<Object, PlayStopItem, kotlin.Unit> playStopMarkerCallback = this.mapHost.getPlayStopMarkerCallback();
        if (playStopMarkerCallback != null) {
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(marker, "marker1");
            kotlin.Unit qVar = playStopMarkerCallback.invoke(marker, this.item);
        }
        // true marks the tap as handled so overlays beneath do not also receive it; this holds
        // even with no callback set.
        return true;
    }
}
