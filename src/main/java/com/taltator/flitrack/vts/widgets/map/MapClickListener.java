/*
 * Forwards each tap on BaseMapFragment's Google map to the fragment's LatLng callback. The
 * callback is looked up at tap time so it can be set or swapped later; with no callback, the tap
 * is ignored.
 */
package com.taltator.flitrack.vts.widgets.map;

import com.google.android.gms.maps.model.LatLng;

final class MapClickListener implements com.google.android.gms.maps.GoogleMap.OnMapClickListener {
    final BaseMapFragment mapFragment;

    MapClickListener(BaseMapFragment obj) {
        this.mapFragment = obj;
    }

    @Override
    public final void onMapClick(LatLng _latLng) {
        kotlin.jvm.functions.Function1<LatLng, kotlin.Unit> latLngCallback = this.mapFragment.getLatLngCallback();
        if (latLngCallback != null) {
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(_latLng, "it");
            kotlin.Unit qVar = latLngCallback.invoke(_latLng);
        }
    }
}
