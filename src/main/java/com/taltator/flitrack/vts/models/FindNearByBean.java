/*
 * Holds only the type codes TYPE_VEHICLE = 1 and TYPE_POI = 2.
 */
package com.taltator.flitrack.vts.models;

public class FindNearByBean {

    public static final int TYPE_VEHICLE = 1;
    public static final int TYPE_POI = 2;
}
