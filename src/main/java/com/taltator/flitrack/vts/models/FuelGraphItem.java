/*
 * This class keeps no link between time and dateTime, so each is returned exactly as stored, even
 * if they disagree.
 */
package com.taltator.flitrack.vts.models;

/**
 * One fuel-level reading of a vehicle: when (epoch millis and as text) and how many litres.
 */
public class FuelGraphItem {
    private long time;
    private String dateTime;
    private double fuel;

    public long getTime() {
        return time;
    }

    public String getDateTime() {
        return dateTime;
    }

    public double getFuel() {
        return fuel;
    }
}
