package com.taltator.flitrack.vts.models;

public class TemperatureDetailSummaryItem {

    private String time;
    private double temperatureValue;
    private String acStatus;
    private String ignitionStatus;
    private double speed;
    private String location;

    public String getTime() {
        return time;
    }

    public double getTemperatureValue() {
        return temperatureValue;
    }

    public String getAcStatus() {
        return acStatus;
    }

    public String getIgnitionStatus() {
        return ignitionStatus;
    }

    public double getSpeed() {
        return speed;
    }

    public String getLocation() {
        return location;
    }
}
