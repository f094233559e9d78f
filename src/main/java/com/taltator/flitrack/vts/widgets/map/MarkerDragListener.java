/*
 * Relays the dragged marker's position to the host activity's marker-drag callback at each drag
 * stage: start, every move, and end. All three stages call the same callback with only a LatLng,
 * so the receiver cannot tell the stages apart; the last value it sees is the drop position. The
 * callback is read on each event. A null marker or position ends in a NullPointerException, but
 * only when a callback is set.
 */
package com.taltator.flitrack.vts.widgets.map;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerDragListener implements com.google.android.gms.maps.GoogleMap.OnMarkerDragListener {
    final BaseMapActivity mapHost;

    MarkerDragListener(BaseMapActivity obj) {
        this.mapHost = obj;
    }

    @Override
    public void onMarkerDragStart(com.google.android.gms.maps.model.Marker marker) {
        kotlin.jvm.functions.Function1<LatLng, kotlin.Unit> markerDragCallback = this.mapHost.getMarkerDragCallback();
        if (markerDragCallback != null) {
            // This is the position at drag start; each later onMarkerDrag event carries the
            // updated position.
            LatLng position = marker != null ? marker.getPosition() : null;
            if (position == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            kotlin.Unit qVar = markerDragCallback.invoke(position);
        }
    }

    @Override
    public void onMarkerDrag(com.google.android.gms.maps.model.Marker marker) {
        kotlin.jvm.functions.Function1<LatLng, kotlin.Unit> markerDragCallback = this.mapHost.getMarkerDragCallback();
        if (markerDragCallback != null) {
            LatLng position = marker != null ? marker.getPosition() : null;
            if (position == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            kotlin.Unit qVar = markerDragCallback.invoke(position);
        }
    }

    @Override
    public void onMarkerDragEnd(com.google.android.gms.maps.model.Marker marker) {
        kotlin.jvm.functions.Function1<LatLng, kotlin.Unit> markerDragCallback = this.mapHost.getMarkerDragCallback();
        if (markerDragCallback != null) {
            // At drag end, this is where the marker was dropped.
            LatLng position = marker != null ? marker.getPosition() : null;
            if (position == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            kotlin.Unit qVar = markerDragCallback.invoke(position);
        }
    }
}
