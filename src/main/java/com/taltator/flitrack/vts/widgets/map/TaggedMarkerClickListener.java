/*
 * Ties a fixed tag object to an osmdroid marker. Each tap sends that tag, not the marker, to the
 * host activity's tagged-marker callback. The tap is reported as handled even when no callback is
 * set.
 */
package com.taltator.flitrack.vts.widgets.map;

import org.osmdroid.views.MapView;

final class TaggedMarkerClickListener implements org.osmdroid.views.overlay.Marker.OnMarkerClickListener {
    final BaseMapActivity mapHost;
    final Object tag;

    TaggedMarkerClickListener(BaseMapActivity obj, Object obj2) {
        this.mapHost = obj;
        this.tag = obj2;
    }

    @Override
    public final boolean onMarkerClick(org.osmdroid.views.overlay.Marker marker, MapView mapView) {
        kotlin.jvm.functions.Function1<Object, kotlin.Unit> taggedMarkerCallback = this.mapHost.getTaggedMarkerCallback();
        if (taggedMarkerCallback != null) {
            kotlin.Unit qVar = taggedMarkerCallback.invoke(this.tag);
        }
        return true;
    }
}
