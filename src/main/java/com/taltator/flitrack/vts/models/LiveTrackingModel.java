/*
 * Holds one vehicle for the live map with its id, number, status, type and LatLng position, all
 * set only by the constructor and with no setters.
 */
package com.taltator.flitrack.vts.models;

import com.google.android.gms.maps.model.LatLng;

public class LiveTrackingModel {

    private int vehicleId;
    private String vehicleNo;
    private String vehicleStatus;
    private String vehicleType;
    private LatLng position;

    /**
     * No argument is checked, so a null position or number is stored and later returned as null.
     */
    public LiveTrackingModel(int vehicleId, String vehicleNo, String vehicleStatus, String vehicleType, LatLng position) {
        this.vehicleId = vehicleId;
        this.vehicleNo = vehicleNo;
        this.vehicleStatus = vehicleStatus;
        this.vehicleType = vehicleType;
        this.position = position;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public LatLng getPosition() {
        return position;
    }
}
