package com.taltator.flitrack.vts.widgets.osmmap;

import org.osmdroid.views.MapView;

/**
 * Interface definition for a callback to be invoked when the map is ready to use.
 */
public interface OsmMapReadyCallback {
    /**
     * Called only once the zoom, tile source and overlay have been set up.
     */
    void onMapViewReady(MapView mapView);
}
