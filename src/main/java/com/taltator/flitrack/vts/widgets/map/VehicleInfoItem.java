/*
 * Holds one map item's data, fixed in the constructor, and serves it through the VehicleInfo
 * getters. getTitle repeats the vehicle number and getSnippet the status, so anything showing a
 * title and a snippet shows those two strings.
 */
package com.taltator.flitrack.vts.widgets.map;

import com.google.android.gms.maps.model.LatLng;

/**
 * A vehicle (or other item) placed on the map hosts: clustered on Google Maps, a marker on OSM.
 */
public class VehicleInfoItem implements VehicleInfo {

    private final int vehicleId;
    private final String vehicleNumber;
    private final String vehicleStatus;
    private final String vehicleType;
    private final int angle;
    private final int type;
    private final LatLng position;

    /**
     * No argument is checked; nulls and any angle or type values are stored and returned as given.
     */
    public VehicleInfoItem(int vehicleId, String vehicleNumber, String vehicleStatus, String vehicleType,
                           int angle, int type, LatLng position) {
        this.vehicleId = vehicleId;
        this.vehicleNumber = vehicleNumber;
        this.vehicleStatus = vehicleStatus;
        this.vehicleType = vehicleType;
        this.angle = angle;
        this.type = type;
        this.position = position;
    }

    @Override
    public int getAngle() {
        return angle;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getVehicleId() {
        return vehicleId;
    }

    @Override
    public String getVehicleNumber() {
        return vehicleNumber;
    }

    @Override
    public String getVehicleStatus() {
        return vehicleStatus;
    }

    @Override
    public String getVehicleType() {
        return vehicleType;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return vehicleNumber;
    }

    @Override
    public String getSnippet() {
        return vehicleStatus;
    }
}
