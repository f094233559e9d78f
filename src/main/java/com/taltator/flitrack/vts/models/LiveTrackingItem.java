/*
 * Holds one tracked vehicle's position, heading, status, place and speed, plus device fields for
 * command options. It is Serializable, and the setters cover only id, number, coordinates, time,
 * type, status and angle; location, speed, imeiNo, isImmobilize and isSecurity have getters only.
 */
package com.taltator.flitrack.vts.models;

public class LiveTrackingItem implements java.io.Serializable {

    private int vehicleId;
    private String vehicleNumber;
    private double lat;
    private double lon;
    private String insertedTime;
    private String vehicletype;
    private String vehiclestatus;
    private float angle;
    private String location;
    /**
     * speed is held as text while lat, lon and angle are numeric, so any speed check must parse it
     * first.
     */
    private String speed;

    /**
     * The no-argument constructor creates an empty item to be filled through the setters; every
     * field starts at null or 0.
     */
    public LiveTrackingItem() {
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getInsertedTime() {
        return insertedTime;
    }

    public String getVehicletype() {
        return vehicletype;
    }

    public String getVehiclestatus() {
        return vehiclestatus;
    }

    public float getAngle() {
        return angle;
    }

    public String getLocation() {
        return location;
    }

    public String getSpeed() {
        return speed;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setInsertedTime(String insertedTime) {
        this.insertedTime = insertedTime;
    }

    public void setVehicletype(String vehicletype) {
        this.vehicletype = vehicletype;
    }

    public void setVehiclestatus(String vehiclestatus) {
        this.vehiclestatus = vehiclestatus;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    // the device and its command options (ImmobilizeActivity's extras)
    private String imeiNo;
    /**
     * isImmobilize and isSecurity are Strings, not booleans, so callers must compare their text
     * rather than test them directly.
     */
    private String isImmobilize;
    private String isSecurity;

    public String getImeiNo() {
        return imeiNo;
    }

    public String getIsImmobilize() {
        return isImmobilize;
    }

    public String getIsSecurity() {
        return isSecurity;
    }
}
