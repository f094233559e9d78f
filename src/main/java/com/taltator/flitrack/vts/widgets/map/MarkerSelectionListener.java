/*
 * Handles taps on Google Maps markers in the host activity. It passes the marker and its
 * PlayStopItem tag, or an empty PlayStopItem when untagged, to the play/stop callback. It then
 * lifts the tapped marker using the host's shared z-index counter.
 */
package com.taltator.flitrack.vts.widgets.map;

import com.taltator.flitrack.vts.models.PlayStopItem;

final class MarkerSelectionListener implements com.google.android.gms.maps.GoogleMap.OnMarkerClickListener {
    final BaseMapActivity mapHost;

    MarkerSelectionListener(BaseMapActivity obj) {
        this.mapHost = obj;
    }

    @Override
    public final boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
        // A marker tag must be null or a PlayStopItem; any other tag type throws
        // ClassCastException here.
        PlayStopItem playStopItem = (PlayStopItem) (marker != null ? marker.getTag() : null);
        kotlin.Unit qVar;
        if (playStopItem != null) {
            kotlin.jvm.functions.Function2<Object, PlayStopItem, kotlin.Unit> playStopMarkerCallback = this.mapHost.getPlayStopMarkerCallback();
            if (playStopMarkerCallback != null) {
                if (marker != null) {
                    qVar = playStopMarkerCallback.invoke(marker, playStopItem);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                }
            }
        } else {
            kotlin.jvm.functions.Function2<Object, PlayStopItem, kotlin.Unit> playStopMarkerCallback2 = this.mapHost.getPlayStopMarkerCallback();
            if (playStopMarkerCallback2 != null) {
                if (marker != null) {
                    qVar = playStopMarkerCallback2.invoke(marker, new PlayStopItem());
                } else {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                }
            }
        }
        BaseMapActivity baseMapActivity = this.mapHost;
        // Raising the counter before applying it puts each tapped marker above markers lifted by
        // earlier taps. For example, counter 4 becomes 5, so the newest tap draws on top.
        BaseMapActivity.setZIndexCounter(baseMapActivity, BaseMapActivity.getZIndexCounter(baseMapActivity) + 1);
        if (marker != null) {
            marker.setZIndex(BaseMapActivity.getZIndexCounter(this.mapHost));
        }
        // true stops the Google Maps default tap handling, so the map neither centers on the
        // marker nor opens its info window.
        return true;
    }
}
