/*
 * A per-vehicle stop report row, built entirely through its constructor and then only read through
 * getters, since there are no setters. Apart from vehicleId, every value, including distances,
 * durations and speeds, is kept as display text. Callers can show it directly but must parse it
 * before any arithmetic.
 */
package com.taltator.flitrack.vts.models;

public class StopReportItem {

    private int vehicleId;
    private String company;
    private String plateNo;
    /**
     * runDistance through totalStop are stored exactly as passed in, with no unit or number check
     * here.
     */
    private String runDistance;
    private String runTime;
    private String idleTime;
    private String stopTime;
    private String avgSpeed;
    private String maxSpeed;
    private String alert;
    private String totalStop;
    private String driverName;
    private String vehicleType;

    /**
     * Thirteen arguments, twelve of them Strings, in a fixed order. Swapping two, such as runTime
     * and idleTime, still compiles, so call sites must follow this order exactly.
     */
    public StopReportItem(int vehicleId, String company, String plateNo, String runDistance, String runTime, String idleTime, String stopTime, String avgSpeed, String maxSpeed, String alert, String totalStop, String driverName, String vehicleType) {
        this.vehicleId = vehicleId;
        this.company = company;
        this.plateNo = plateNo;
        this.runDistance = runDistance;
        this.runTime = runTime;
        this.idleTime = idleTime;
        this.stopTime = stopTime;
        this.avgSpeed = avgSpeed;
        this.maxSpeed = maxSpeed;
        this.alert = alert;
        this.totalStop = totalStop;
        this.driverName = driverName;
        this.vehicleType = vehicleType;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public String getCompany() {
        return company;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getRunDistance() {
        return runDistance;
    }

    public String getRunTime() {
        return runTime;
    }

    public String getIdleTime() {
        return idleTime;
    }

    public String getStopTime() {
        return stopTime;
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

    public String getTotalStop() {
        return totalStop;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getVehicleType() {
        return vehicleType;
    }
}
