/*
 * Holds one point of interest with an int id, name, address text and lat and lon doubles, through
 * getters only, with no setters or constructor.
 */
package com.taltator.flitrack.vts.models;

public class PoiBean {

    private int poiId;
    private String poiName;
    private String address;
    private double lat;
    private double lon;

    public int getPoiId() {
        return poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
