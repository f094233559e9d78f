/*
 * Holds a vehicle's last known state for a tooltip, with upper-case field names, and turns its two
 * coordinates into a map position.
 */
package com.taltator.flitrack.vts.models;

import com.google.android.gms.maps.model.LatLng;

public class TooltipItem {

    private int VEHICLEID;
    private String VEHICLENO;
    private String LOCATION;
    private String VEHICLETYPE;
    private String VEHICLESTATUS;
    private double LAT;
    private double LON;
    private String SPEED;
    private String DATETIME;

    public int getVEHICLEID() {
        return VEHICLEID;
    }

    public String getVEHICLENO() {
        return VEHICLENO;
    }

    public String getLOCATION() {
        return LOCATION;
    }

    public String getVEHICLETYPE() {
        return VEHICLETYPE;
    }

    public String getVEHICLESTATUS() {
        return VEHICLESTATUS;
    }

    public String getSPEED() {
        return SPEED;
    }

    public String getDATETIME() {
        return DATETIME;
    }

    /**
     * Builds a new LatLng on each call from LAT and LON. Unset coordinates give 0,0, and LatLng
     * clamps latitude to -90..90 and wraps longitude into -180..180.
     */
    public LatLng getPosition() {
        return new LatLng(LAT, LON);
    }
}
