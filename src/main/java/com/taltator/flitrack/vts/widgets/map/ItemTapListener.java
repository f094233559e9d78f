/*
 * Passes the object bound at construction to the owning fragment's marker click callback when its
 * osmdroid marker is tapped.
 */
package com.taltator.flitrack.vts.widgets.map;

import org.osmdroid.views.MapView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ItemTapListener implements org.osmdroid.views.overlay.Marker.OnMarkerClickListener {
    final BaseMapFragment owner;
    /**
     * Handed unchanged to the callback, whatever its type.
     */
    final Object target;

    ItemTapListener(BaseMapFragment baseMapFragment, Object obj) {
        this.owner = baseMapFragment;
        this.target = obj;
    }

    @Override
    public final boolean onMarkerClick(org.osmdroid.views.overlay.Marker marker, MapView mapView) {
        Function1<Object, Unit> onMarkerClickCallback = this.owner.getOnMarkerClickCallback();
        if (onMarkerClickCallback != null) {
            onMarkerClickCallback.invoke(this.target);
        }
        // True reports the tap as handled even when no callback is set.
        return true;
    }
}
