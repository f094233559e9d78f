/*
 * Gson type token that keeps the generic type ArrayList<GeofenceDataBean> so a geofence list can
 * be deserialised.
 */
package com.taltator.flitrack.vts.main;

import com.google.gson.reflect.TypeToken;

import com.taltator.flitrack.vts.models.GeofenceDataBean;

import java.util.ArrayList;

public final class GeofenceListTypeToken extends TypeToken<ArrayList<GeofenceDataBean>> {
    GeofenceListTypeToken() {}
}
