/*
 * An immutable row of a distance summary. The distance is a string and its unit sits in a separate
 * field, so a display such as "125.4 km" has to be built from both getters.
 */
package com.taltator.flitrack.vts.models;

public class DistanceSummaryItem {

    private int vehicleId;
    private String vehicleNo;
    private String vehicleType;
    private String distance;
    private String distanceUnit;

    public DistanceSummaryItem(int vehicleId, String vehicleNo, String vehicleType, String distance, String distanceUnit) {
        this.vehicleId = vehicleId;
        this.vehicleNo = vehicleNo;
        this.vehicleType = vehicleType;
        this.distance = distance;
        this.distanceUnit = distanceUnit;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getDistance() {
        return distance;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }
}
