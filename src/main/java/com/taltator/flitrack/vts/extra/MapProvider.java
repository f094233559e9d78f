/*
 * Lists the two map backends that VTSApplication.getMapProvider chooses between: Google Maps or
 * OSM tiles.
 */
package com.taltator.flitrack.vts.extra;

public enum MapProvider {
    MAP_PROVIDER_GOOGLE,
    MAP_PROVIDER_OSM
}
