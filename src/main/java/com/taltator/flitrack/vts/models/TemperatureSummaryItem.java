package com.taltator.flitrack.vts.models;

public class TemperatureSummaryItem implements java.io.Serializable {

    private String objectId;
    private int portId;
    private String objectName;
    private double avgTemp;
    private double minTemp;
    private double maxTemp;
    private double distance;
    private String startLocation;
    private String endLocation;

    public String getObjectId() {
        return objectId;
    }

    public int getPortId() {
        return portId;
    }

    public String getObjectName() {
        return objectName;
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

    public double getDistance() {
        return distance;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public String getEndLocation() {
        return endLocation;
    }
}
