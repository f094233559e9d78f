/*
 * Gson type token for ArrayList of GeofenceDataBean, which keeps the element type for list
 * parsing.
 */
package com.taltator.flitrack.vts.fragments;

import com.google.gson.reflect.TypeToken;

import com.taltator.flitrack.vts.models.GeofenceDataBean;

import java.util.ArrayList;

public final class GeofenceListType extends TypeToken<ArrayList<GeofenceDataBean>> {
    GeofenceListType() {
    }
}
