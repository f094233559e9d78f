/*
 * Chooses osmdroid tile sources. getAlternate reads the saved map-type position and returns the
 * satellite source only for position 4; otherwise it returns the Mapnik street map. The other
 * methods, static and on Companion, are aliases of these two.
 */
package com.taltator.flitrack.vts.extra;

import android.content.Context;

import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;

/**
 * OSM tile sources: the default street map, or the one the saved map type asks for (type 4 = satellite).
 */
public class MapTileSourceFactory {

    /**
     * A single holder whose instance methods forward to the static ones, so callers that go
     * through a Companion object reach the same logic.
     */
    public static final Companion Companion = new Companion();

    public static ITileSource getDefault() {
        return TileSourceFactory.MAPNIK;
    }

    public static ITileSource getAlternate(Context context) {
        // Any other position, including Google's 1 and 2, falls back to the street map.
        if (AppPreferences.getInstance(context).getMapTypePosition() == 4) {
            return TileSourceFactory.USGS_SAT;
        }
        return getDefault();
    }

    public static ITileSource getDefaultTileSource() {
        return getDefault();
    }

    public static ITileSource getTileSource(Context context) {
        return getAlternate(context);
    }

    public static final class Companion {
        public ITileSource getDefaultTileSource() {
            return getDefault();
        }

        public ITileSource getTileSource(Context context) {
            return getAlternate(context);
        }
    }
}
