/*
 * Supplies one fixed view as the contents of every Google Maps info window.
 */
package com.taltator.flitrack.vts.widgets.map;

import android.view.View;

public final class InfoWindowAdapter implements com.google.android.gms.maps.GoogleMap.InfoWindowAdapter {
    final View infoView;

    InfoWindowAdapter(View view) {
        this.infoView = view;
    }

    @Override
    public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
        View view = this.infoView;
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view, "infoView");
        return view;
    }

    /**
     * Returning null keeps the default window frame, so Google Maps then calls getInfoContents and
     * draws the shared view inside that frame for any marker.
     */
    @Override
    public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
        return null;
    }
}
