package com.taltator.flitrack.vts.models;

public class PetrolManReportItem {

    private String employeeName;
    private String deviceName;
    private String routeName;
    private String allocatedStartTime;
    private String actualStartTime;
    private String allocatedEndTime;
    private String actualEndTime;
    private String startPoint;
    private String endPoint;
    private double allocatedKm;
    private double actualTotalKm;
    private int allocatedTrip;
    private int actualTrip;
    private double maxSpeed;
    private double avgSpeed;
    private double stoppageGreaterThen;
    private String lastLocation;

    public String getEmployeeName() {
        return employeeName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getAllocatedStartTime() {
        return allocatedStartTime;
    }

    public String getActualStartTime() {
        return actualStartTime;
    }

    public String getAllocatedEndTime() {
        return allocatedEndTime;
    }

    public String getActualEndTime() {
        return actualEndTime;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public double getAllocatedKm() {
        return allocatedKm;
    }

    public double getActualTotalKm() {
        return actualTotalKm;
    }

    public int getAllocatedTrip() {
        return allocatedTrip;
    }

    public int getActualTrip() {
        return actualTrip;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public double getAvgSpeed() {
        return avgSpeed;
    }

    public double getStoppageGreaterThen() {
        return stoppageGreaterThen;
    }

    public String getLastLocation() {
        return lastLocation;
    }
}
