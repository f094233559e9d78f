/*
 * Holds one vehicle result with its id, number, type, status, location text, coordinates and a
 * distance, through getters only and with no conversion.
 */
package com.taltator.flitrack.vts.models;

public class FindNearbyVehicleModel {

    private int vehicleId;
    private String vehicleNo;
    private String vehicleType;
    private String vehicleStatus;
    private String location;
    private double lat;
    private double lon;
    /**
     * This class fixes no unit for distance; it returns the number as stored.
     */
    private double distance;

    public int getVehicleId() {
        return vehicleId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public String getLocation() {
        return location;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public double getDistance() {
        return distance;
    }
}
