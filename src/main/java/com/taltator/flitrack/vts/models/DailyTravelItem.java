/*
 * An immutable row of the daily-travel report: a vehicle's id, type and number, plus time,
 * distance, average speed, ignition, address, position and company as the caller supplies them.
 * Distance and speed are kept as display strings, so no unit conversion happens here.
 */
package com.taltator.flitrack.vts.models;

import com.google.android.gms.maps.model.LatLng;

public class DailyTravelItem {

    private int vehicleId;
    private String vehicleType;
    private String vehicleNumber;
    private String time;
    private String distance;
    private String avgSpeed;
    private String ignition;
    private String address;
    /**
     * The position as a Maps LatLng, ready for a marker; the short constructor leaves it null.
     */
    private LatLng latlng;
    private String company;

    public DailyTravelItem(int vehicleId, String vehicleType, String vehicleNumber, String time, String distance, String avgSpeed, String ignition, String address, LatLng latlng, String company) {
        this.vehicleId = vehicleId;
        this.vehicleType = vehicleType;
        this.vehicleNumber = vehicleNumber;
        this.time = time;
        this.distance = distance;
        this.avgSpeed = avgSpeed;
        this.ignition = ignition;
        this.address = address;
        this.latlng = latlng;
        this.company = company;
    }

    /**
     * A short form for rows known only by their vehicle. Every other field stays null, so readers
     * of getTime, getLatlng and the other getters must handle null.
     */
    public DailyTravelItem(int vehicleId, String vehicleType, String vehicleNumber) {
        this.vehicleId = vehicleId;
        this.vehicleType = vehicleType;
        this.vehicleNumber = vehicleNumber;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public String getTime() {
        return time;
    }

    public String getDistance() {
        return distance;
    }

    public String getAvgSpeed() {
        return avgSpeed;
    }

    public String getIgnition() {
        return ignition;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatlng() {
        return latlng;
    }

    public String getCompany() {
        return company;
    }
}
