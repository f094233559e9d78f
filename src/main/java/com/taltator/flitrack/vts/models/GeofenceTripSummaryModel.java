package com.taltator.flitrack.vts.models;

public class GeofenceTripSummaryModel {

    private String company;
    private String branch;
    private String vehicle;
    private String driver;
    private String startFence;
    private String startLocation;
    private String startTime;
    private String endFence;
    private String endLocation;
    private String endTime;
    private Double distance;
    private String running;
    private String idle;
    private String stop;
    private String vehicleType;
    private String speedUnit;
    private String vehicleId;
    private String startMillis;
    private String endMillis;

    public String getCompany() {
        return company;
    }

    public String getBranch() {
        return branch;
    }

    public String getVehicle() {
        return vehicle;
    }

    public String getDriver() {
        return driver;
    }

    public String getStartFence() {
        return startFence;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndFence() {
        return endFence;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public String getEndTime() {
        return endTime;
    }

    public Double getDistance() {
        return distance;
    }

    public String getRunning() {
        return running;
    }

    public String getIdle() {
        return idle;
    }

    public String getStop() {
        return stop;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getSpeedUnit() {
        return speedUnit;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getStartMillis() {
        return startMillis;
    }

    public String getEndMillis() {
        return endMillis;
    }
}
