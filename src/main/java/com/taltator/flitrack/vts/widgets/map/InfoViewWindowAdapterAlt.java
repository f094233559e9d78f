/*
 * Shows one shared view as the info window contents for every Google Maps marker.
 */
package com.taltator.flitrack.vts.widgets.map;

import android.view.View;

public final class InfoViewWindowAdapterAlt implements com.google.android.gms.maps.GoogleMap.InfoWindowAdapter {
    final View infoView;

    InfoViewWindowAdapterAlt(View view) {
        this.infoView = view;
    }

    @Override
    public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
        return this.infoView;
    }

    @Override
    public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
        // Returning null leaves the default frame in place and the body comes from
        // getInfoContents.
        return null;
    }
}
