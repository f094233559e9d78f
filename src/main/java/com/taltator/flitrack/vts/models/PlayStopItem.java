/*
 * Holds one stop in public fields, most named in capitals, plus spdUnit and millis; only millis
 * has a getter, and the rest are read directly.
 */
package com.taltator.flitrack.vts.models;

public class PlayStopItem {

    public String LOCATION;
    public double LAT;
    public double LON;
    public int STOPNO;
    public String ARRIVAL;
    public String DEPARTURE;
    public String DURATION;
    public String DISTANCE;
    public String spdUnit;
    public String AVGSPEED;
    public String NOOFALERT;
    public String PARKING;
    public String TOTALDISTANCE;
    public String TOTALDURATION;
    /**
     * millis is a String, so sorting stops by time needs parsing.
     */
    public String millis;

    public PlayStopItem() {
    }

    public String getMillis() {
        return millis;
    }
}
