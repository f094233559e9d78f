/*
 * Holds a vehicle's id, number and inserted time.
 */
package com.taltator.flitrack.vts.models;

public class LiveTrackingVehicleFind {

    private int vehicleId;
    private String vehicleNumber;
    private String insertedTime;

    public int getVehicleId() {
        return vehicleId;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public String getInsertedTime() {
        return insertedTime;
    }

    @Override
    public String toString() {
        return vehicleNumber;
    }
}
