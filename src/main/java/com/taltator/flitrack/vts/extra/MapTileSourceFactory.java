package com.taltator.flitrack.vts.extra;

import android.content.Context;

import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;

/** The OSM tile sources of the map types: the default street map (type 3) and the alternate one (type 4). */
public final class MapTileSourceFactory {

    public static final Companion Companion = new Companion();

    private MapTileSourceFactory() {
    }

    public static ITileSource getDefaultTileSource() {
        return TileSourceFactory.MAPNIK;
    }

    public static ITileSource getDefault() {
        return getDefaultTileSource();
    }

    public static ITileSource getTileSource(Context context) {
        return TileSourceFactory.USGS_SAT;
    }

    public static ITileSource getAlternate(Context context) {
        return getTileSource(context);
    }

    public static final class Companion {

        private Companion() {
        }

        public ITileSource getDefaultTileSource() {
            return MapTileSourceFactory.getDefaultTileSource();
        }

        public ITileSource getTileSource(Context context) {
            return MapTileSourceFactory.getTileSource(context);
        }
    }
}
