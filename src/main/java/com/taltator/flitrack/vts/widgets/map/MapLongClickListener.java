/*
 * Passes the coordinates of a long press on the host activity's Google map to its long-click
 * callback. The callback is read fresh on every press, so it can change after registration. The
 * null check on the point runs only when a callback exists.
 */
package com.taltator.flitrack.vts.widgets.map;

import com.google.android.gms.maps.model.LatLng;

final class MapLongClickListener implements com.google.android.gms.maps.GoogleMap.OnMapLongClickListener {
    final BaseMapActivity mapHost;

    MapLongClickListener(BaseMapActivity obj) {
        this.mapHost = obj;
    }

    @Override
    public final void onMapLongClick(LatLng _latLng) {
        kotlin.jvm.functions.Function1<LatLng, kotlin.Unit> mapLongClickCallback = this.mapHost.getMapLongClickCallback();
        if (mapLongClickCallback != null) {
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(_latLng, "it");
            kotlin.Unit qVar = mapLongClickCallback.invoke(_latLng);
        }
    }
}
