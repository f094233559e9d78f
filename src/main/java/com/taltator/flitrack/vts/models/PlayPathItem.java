/*
 * Holds public fields with no methods; callers read and write them directly, with no checks.
 */
package com.taltator.flitrack.vts.models;

public class PlayPathItem {

    public double lat;
    public double lng;
    public double agl;
    public String tm;
    public String km;
    public String spd;
    public String spdUnit;
    public String sts;
}
