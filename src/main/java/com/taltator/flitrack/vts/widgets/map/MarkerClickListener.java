package com.taltator.flitrack.vts.widgets.map;

import com.taltator.flitrack.vts.models.PlayStopItem;

import org.osmdroid.views.MapView;

final class MarkerClickListener implements org.osmdroid.views.b.h_2.a_2 {
    final BaseMapActivity mapHost;

    MarkerClickListener(BaseMapActivity obj) {
        this.mapHost = obj;
    }

    /**
     * The callback gets a fresh, empty PlayStopItem because this marker has no item of its own.
     */
    @Override
    public final boolean a(org.osmdroid.views.b.h_2 marker, MapView mapView) {
        d.c.a.c_2<Object, PlayStopItem, d.q> playStopMarkerCallback = this.mapHost.getPlayStopMarkerCallback();
        if (playStopMarkerCallback != null) {
            d.c.b.j.a(marker, "marker1");
            d.q qVar = playStopMarkerCallback.a(marker, new PlayStopItem());
        }
        // The click is always consumed, so the map's default marker handling never runs.
        return true;
    }
}
