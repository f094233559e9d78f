package com.taltator.flitrack.vts.models;

public class EstimatedFuelDetailModel {

    private String date;
    private String startTime;
    private String startLocation;
    private String endTime;
    private String endLocation;
    private double distance;
    private String workingDuration;
    private double fuelConsumption;

    public String getDate() {
        return date;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public double getDistance() {
        return distance;
    }

    public String getWorkingDuration() {
        return workingDuration;
    }

    public double getFuelConsumption() {
        return fuelConsumption;
    }
}
