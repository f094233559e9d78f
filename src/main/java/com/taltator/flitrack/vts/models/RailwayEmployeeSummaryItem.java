package com.taltator.flitrack.vts.models;

public class RailwayEmployeeSummaryItem implements java.io.Serializable {

    private String employeeName;
    private String deviceName;
    private String routeName;
    private String status;
    private String actualStartTime;
    private String startPoint;
    private String endPoint;
    private double actualTotalKm;
    private double avgSpeed;
    private double stoppageCount;
    private String visitedPoint;
    private String nonVisitedPoint;
    private String detailStartTime;
    private String detailEndTime;
    private String vehicleId;

    public String getEmployeeName() {
        return employeeName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getStatus() {
        return status;
    }

    public String getActualStartTime() {
        return actualStartTime;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public double getActualTotalKm() {
        return actualTotalKm;
    }

    public double getAvgSpeed() {
        return avgSpeed;
    }

    public double getStoppageCount() {
        return stoppageCount;
    }

    public String getVisitedPoint() {
        return visitedPoint;
    }

    public String getNonVisitedPoint() {
        return nonVisitedPoint;
    }

    public String getDetailStartTime() {
        return detailStartTime;
    }

    public String getDetailEndTime() {
        return detailEndTime;
    }

    public String getVehicleId() {
        return vehicleId;
    }
}
