package com.taltator.flitrack.vts.widgets.map;

import com.taltator.flitrack.vts.models.PlayStopItem;

final class MarkerSelectionListener implements com.google.android.gms.maps.c_2.g_2 {
    final BaseMapActivity mapHost;

    MarkerSelectionListener(BaseMapActivity obj) {
        this.mapHost = obj;
    }

    @Override
    public final boolean a(com.google.android.gms.maps.model.g_2 marker) {
        // The marker's tag must be a PlayStopItem, otherwise the cast throws.
        PlayStopItem playStopItem = (PlayStopItem) (marker != null ? marker.b() : null);
        d.q qVar;
        // An untagged marker is passed on with an empty item.
        if (playStopItem != null) {
            d.c.a.c_2<Object, PlayStopItem, d.q> playStopMarkerCallback = this.mapHost.getPlayStopMarkerCallback();
            if (playStopMarkerCallback != null) {
                if (marker != null) {
                    qVar = playStopMarkerCallback.a(marker, playStopItem);
                } else {
                    d.c.b.j.a();
                    throw null;
                }
            }
        } else {
            d.c.a.c_2<Object, PlayStopItem, d.q> playStopMarkerCallback2 = this.mapHost.getPlayStopMarkerCallback();
            if (playStopMarkerCallback2 != null) {
                if (marker != null) {
                    qVar = playStopMarkerCallback2.a(marker, new PlayStopItem());
                } else {
                    d.c.b.j.a();
                    throw null;
                }
            }
        }
        BaseMapActivity baseMapActivity = this.mapHost;
        // Each selection raises the counter by one and puts the marker above all earlier ones, so
        // the last tapped stays on top.
        BaseMapActivity.setZIndexCounter(baseMapActivity, BaseMapActivity.getZIndexCounter(baseMapActivity) + 1);
        if (marker != null) {
            marker.b(BaseMapActivity.getZIndexCounter(this.mapHost));
        }
        // This consumes the tap, which keeps the map's default info window and camera move from
        // running.
        return true;
    }
}
