/*
 * Maps each MapProvider constant's ordinal to a small case number for switch statements: Google is
 * 1, OSM is 2, and every other constant stays 0.
 */
package com.taltator.flitrack.vts.main;

import com.taltator.flitrack.vts.extra.MapProvider;

public final class MapProviderOrdinals {
    
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider = new int[MapProvider.values().length];
    
    static {
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
    }
}
