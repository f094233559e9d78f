/*
 * A vehicle's travel totals for one date, built by its constructor and read through getters only.
 * Every value, including distance, durations, speeds and alert, is kept as display text. It can be
 * shown directly but must be parsed before any arithmetic.
 */
package com.taltator.flitrack.vts.models;

public class TravelItem {

    /**
     * date is stored as given, with no parsing, so any ordering by it depends on its text format.
     */
    private String date;
    private String runningDistance;
    private String runningTime;
    private String idleTime;
    private String stopTime;
    private String inactiveTime;
    private String avgSpeed;
    private String maxSpeed;
    private String alert;
    private String vehicleNumber;
    private String company;
    private String vehicleType;

    /**
     * Twelve String parameters, with date first and vehicleNumber, company and vehicleType last.
     * Because all are the same type, a swapped pair compiles silently, so call sites must keep
     * this order.
     */
    public TravelItem(String date, String runningDistance, String runningTime, String idleTime, String stopTime, String inactiveTime, String avgSpeed, String maxSpeed, String alert, String vehicleNumber, String company, String vehicleType) {
        this.date = date;
        this.runningDistance = runningDistance;
        this.runningTime = runningTime;
        this.idleTime = idleTime;
        this.stopTime = stopTime;
        this.inactiveTime = inactiveTime;
        this.avgSpeed = avgSpeed;
        this.maxSpeed = maxSpeed;
        this.alert = alert;
        this.vehicleNumber = vehicleNumber;
        this.company = company;
        this.vehicleType = vehicleType;
    }

    public String getDate() {
        return date;
    }

    public String getRunningDistance() {
        return runningDistance;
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

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public String getCompany() {
        return company;
    }

    public String getVehicleType() {
        return vehicleType;
    }
}
