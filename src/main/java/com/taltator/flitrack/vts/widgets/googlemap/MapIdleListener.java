/*
 * Reacts to each camera stop on the Google map. It refreshes the scale bar, found through the
 * fragment's view cache, from the zoom and target latitude, then runs the fragment's ready
 * callback if one is set.
 */
package com.taltator.flitrack.vts.widgets.googlemap;

import com.github.pengrad.mapscaleview.MapScaleView;
import com.google.android.gms.maps.GoogleMap;

import app.network.FilterViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class MapIdleListener implements GoogleMap.OnCameraIdleListener {
    final GoogleMapFragment fragment;
    final GoogleMap googleMap;

    MapIdleListener(GoogleMapFragment fragment, GoogleMap googleMap) {
        this.fragment = fragment;
        this.googleMap = googleMap;
    }

    @Override
    public final void onCameraIdle() {
        MapScaleView mapScaleView = (MapScaleView) fragment.findCachedView(FilterViewIds.baseMapScaleView);
        if (mapScaleView != null) {
            // Latitude is passed because the scale per pixel depends on it as well as on zoom.
            mapScaleView.update(this.googleMap.getCameraPosition().zoom, this.googleMap.getCameraPosition().target.latitude);
        }
        Function0<Unit> readyCallback = this.fragment.getReadyCallback();
        if (readyCallback != null) {
            Unit result = readyCallback.invoke();
        }
    }
}
