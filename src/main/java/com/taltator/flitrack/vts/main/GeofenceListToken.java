/*
 * Captures the generic type ArrayList of GeofenceDataBean so that Gson can deserialize a JSON
 * array into that list.
 */
package com.taltator.flitrack.vts.main;

import com.google.gson.reflect.TypeToken;

import com.taltator.flitrack.vts.models.GeofenceDataBean;

import java.util.ArrayList;

public final class GeofenceListToken extends TypeToken<ArrayList<GeofenceDataBean>> {
    GeofenceListToken() {}
}
