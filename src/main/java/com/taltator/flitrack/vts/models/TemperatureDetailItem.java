package com.taltator.flitrack.vts.models;

public class TemperatureDetailItem implements java.io.Serializable {

    private String date;
    private long millis;
    private double distance;
    private double avgTemp;
    private double minTemp;
    private double maxTemp;
    private String startLocation;
    private String endLocation;

    public String getDate() {
        return date;
    }

    public long getMillis() {
        return millis;
    }

    public double getDistance() {
        return distance;
    }

    public double getAvgTemp() {
        return avgTemp;
    }

    public double getMinTemp() {
        return minTemp;
    }

    public double getMaxTemp() {
        return maxTemp;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public String getEndLocation() {
        return endLocation;
    }
}
