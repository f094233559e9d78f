/*
 * A per-vehicle travel summary, read-only through getters. Only vehicleId is numeric; the rest are
 * strings that stay null unless filled reflectively, since there is no constructor or setter.
 */
package com.taltator.flitrack.vts.models;

public class TravelSummaryItem {

    private int vehicleId;
    private String vehicleNumber;
    private String company;
    private String vehicleType;
    private String distance;
    private String runningTime;
    private String idleTime;
    private String stopTime;
    private String inactiveTime;
    private String avgSpeed;
    private String maxSpeed;
    private String alert;
    /**
     * speedunit is kept apart from avgSpeed and maxSpeed, which are plain strings, so showing a
     * speed with its unit means joining the two.
     */
    private String speedunit;

    public int getVehicleId() {
        return vehicleId;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public String getCompany() {
        return company;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getDistance() {
        return distance;
    }

    public String getRunningTime() {
        return runningTime;
    }

    public String getIdleTime() {
        return idleTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public String getInactiveTime() {
        return inactiveTime;
    }

    public String getAvgSpeed() {
        return avgSpeed;
    }

    public String getMaxSpeed() {
        return maxSpeed;
    }

    public String getAlert() {
        return alert;
    }

    public String getSpeedunit() {
        return speedunit;
    }
}
