package com.taltator.flitrack.vts.models;

public class RailwayEmployeeDetailItem {

    private int stopNo;
    private String startTime;
    private String stopDuration;
    private String endTime;
    private String location;

    public int getStopNo() {
        return stopNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStopDuration() {
        return stopDuration;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLocation() {
        return location;
    }
}
