package com.taltator.flitrack.vts.widgets.googlemap;

import com.google.android.gms.maps.GoogleMap;

/**
 * Interface definition for a callback to be invoked when the map is ready to use.
 */
public interface MapReadyCallback {
    /**
     * Called after the map's settings are applied and before the idle listener is attached.
     */
    void onMapReady(GoogleMap googleMap);
}
