package com.taltator.flitrack.vts.widgets.map;

import org.osmdroid.views.MapView;

final class TaggedMarkerClickListener implements org.osmdroid.views.b.h_2.a_2 {
    final BaseMapActivity mapHost;
    final Object tag;

    TaggedMarkerClickListener(BaseMapActivity obj, Object obj2) {
        this.mapHost = obj;
        this.tag = obj2;
    }

    /**
     * Returning true consumes the click, even when no callback is set.
     */
    @Override
    public final boolean a(org.osmdroid.views.b.h_2 marker, MapView mapView) {
        d.c.a.b_2<Object, d.q> taggedMarkerCallback = this.mapHost.getTaggedMarkerCallback();
        if (taggedMarkerCallback != null) {
            // The tag given at construction goes to the callback, not the clicked marker.
            d.q qVar = taggedMarkerCallback.a(this.tag);
        }
        return true;
    }
}
