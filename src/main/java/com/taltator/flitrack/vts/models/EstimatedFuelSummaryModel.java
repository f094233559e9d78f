package com.taltator.flitrack.vts.models;

public class EstimatedFuelSummaryModel implements java.io.Serializable {

    private String objectId;
    private String objectNumber;
    private String company;
    private String branch;
    private double distance;
    private String workingDuration;
    private double avgFuel;
    private String basedOn;
    private double fuelConsumption;

    public String getObjectId() {
        return objectId;
    }

    public String getObjectNumber() {
        return objectNumber;
    }

    public String getCompany() {
        return company;
    }

    public String getBranch() {
        return branch;
    }

    public double getDistance() {
        return distance;
    }

    public String getWorkingDuration() {
        return workingDuration;
    }

    public double getAvgFuel() {
        return avgFuel;
    }

    public String getBasedOn() {
        return basedOn;
    }

    public double getFuelConsumption() {
        return fuelConsumption;
    }
}
