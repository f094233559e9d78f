package com.taltator.flitrack.vts.widgets.map;

import com.taltator.flitrack.vts.models.PlayStopItem;

import org.osmdroid.views.MapView;

final class PlayStopMarkerClickListener implements org.osmdroid.views.b.h_2.a_2 {
    final BaseMapActivity mapHost;
    final PlayStopItem item;

    PlayStopMarkerClickListener(BaseMapActivity obj, PlayStopItem playStopItem) {
        this.mapHost = obj;
        this.item = playStopItem;
    }

    /**
     * The item passed is the one bound when the listener was created, not one read from the
     * marker.
     */
    @Override
    public final boolean a(org.osmdroid.views.b.h_2 marker, MapView mapView) {
        d.c.a.c_2<Object, PlayStopItem, d.q> playStopMarkerCallback = this.mapHost.getPlayStopMarkerCallback();
        if (playStopMarkerCallback != null) {
            d.c.b.j.a(marker, "marker1");
            d.q qVar = playStopMarkerCallback.a(marker, this.item);
        }
        return true;
    }
}
