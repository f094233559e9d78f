/*
 * Application subclass that publishes itself in a static field at start-up and decides which map
 * backend to use. getMapProvider combines the saved map-type position with the list of offered map
 * types stored in preferences.
 */
package com.taltator.flitrack.vts.extra;

import android.app.Application;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class VTSApplication extends Application {

    public static VTSApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set in onCreate, so instance is null until the application has been created.
        instance = this;
    }

    /**
     * The map provider of the saved map type: the login reply's map data lists the map types
     * (ids 1 and 2 are Google's, 3 and 4 tile sources); OSM unless a Google type is chosen or
     * the only kind offered.
     */
    public MapProvider getMapProvider() {
        AppPreferences preferences = AppPreferences.getInstance(this);
        int type = preferences.getMapTypePosition();
        boolean google = false;
        boolean osm = false;
        String data = preferences.getMapProviderData();
        if (data != null && !data.isEmpty()) {
            try {
                JsonArray types = JsonParser.parseString(data).getAsJsonObject().getAsJsonArray("types");
                // Each type id shows which backends are offered: an id of 3 or 4 sets osm, and any
                // other id sets google.
                for (JsonElement element : types) {
                    JsonObject item = element.getAsJsonObject();
                    int id = item.get("typeId").getAsInt();
                    if (id == 3 || id == 4) osm = true;
                    else google = true;
                }
            } catch (RuntimeException e) {
                // Unexpected JSON is caught and counts as OSM being offered. Examples are a
                // missing "types" array or a non-numeric typeId.
                osm = true;
            }
        } else {
            osm = true;
        }
        // For example, with types 1 and 3 offered, position 3 gives OSM and position 1 gives
        // Google. With only type 2 offered, the result is Google whatever the position. With no
        // data, the result is OSM.
        if (google && (!osm || type == 1 || type == 2)) return MapProvider.MAP_PROVIDER_GOOGLE;
        return MapProvider.MAP_PROVIDER_OSM;
    }
}
