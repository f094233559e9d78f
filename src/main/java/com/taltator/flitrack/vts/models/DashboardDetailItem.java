/*
 * Holds one vehicle's row for the dashboard detail list: its identity, status, location and type,
 * plus telemetry readings kept as plain strings. Values are set only through a constructor and
 * read back through getters. There are no setters, so an instance never changes after it is built.
 * The five-argument constructor fills only identity, status, location and type, and leaves every
 * other field null.
 */
package com.taltator.flitrack.vts.models;

public class DashboardDetailItem {

    /**
     * The only primitive field. Both constructors set it, so it is never left at its default.
     */
    private int vehicleId;
    private String vehicleNumber;
    private String vehicleStatus;
    private String location;
    private String vehicleType;
    private String driverNo;
    /**
     * Coordinates are stored as text exactly as passed in. Callers must parse them before doing
     * any arithmetic, and both are null after the short constructor.
     */
    private String lat;
    private String lon;
    private String imei;
    private String ignition;
    private String ac;
    private String fuel;
    private String power;
    private String tank;
    private String door;
    /**
     * Kept apart from temperature below. Each has its own constructor parameter and getter, and
     * nothing here copies one into the other.
     */
    private String temprature;
    private String gps;
    private String immobilize;
    private String security;
    private String dataReceiveTime;
    private String battery;
    private String speed;
    private String temperature;
    /**
     * Only the unit text. It is never combined with temperature here, so joining the two for
     * display is up to the caller.
     */
    private String temperatureUnit;
    private String duration;
    private String internalBatteryPercentage;

    /**
     * Every argument after vehicleId is a String taken by position. Swapping two of them still
     * compiles and silently puts a value in the wrong field, so keep call sites in this exact
     * order.
     */
    public DashboardDetailItem(int vehicleId, String vehicleNumber, String vehicleStatus, String location, String vehicleType, String driverNo, String lat, String lon, String imei, String ignition, String ac, String fuel, String power, String tank, String door, String temprature, String gps, String immobilize, String security, String dataReceiveTime, String battery, String speed, String temperature, String temperatureUnit, String duration, String internalBatteryPercentage) {
        this.vehicleId = vehicleId;
        this.vehicleNumber = vehicleNumber;
        this.vehicleStatus = vehicleStatus;
        this.location = location;
        this.vehicleType = vehicleType;
        this.driverNo = driverNo;
        this.lat = lat;
        this.lon = lon;
        this.imei = imei;
        this.ignition = ignition;
        this.ac = ac;
        this.fuel = fuel;
        this.power = power;
        this.tank = tank;
        this.door = door;
        this.temprature = temprature;
        this.gps = gps;
        this.immobilize = immobilize;
        this.security = security;
        this.dataReceiveTime = dataReceiveTime;
        this.battery = battery;
        this.speed = speed;
        this.temperature = temperature;
        this.temperatureUnit = temperatureUnit;
        this.duration = duration;
        this.internalBatteryPercentage = internalBatteryPercentage;
    }

    /**
     * For rows that need only the list columns. driverNo, lat, lon and every reading stay null, so
     * their getters return null rather than an empty string.
     */
    public DashboardDetailItem(int vehicleId, String vehicleNumber, String vehicleStatus, String location, String vehicleType) {
        this.vehicleId = vehicleId;
        this.vehicleNumber = vehicleNumber;
        this.vehicleStatus = vehicleStatus;
        this.location = location;
        this.vehicleType = vehicleType;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public String getLocation() {
        return location;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getDriverNo() {
        return driverNo;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getImei() {
        return imei;
    }

    public String getIgnition() {
        return ignition;
    }

    public String getAc() {
        return ac;
    }

    public String getFuel() {
        return fuel;
    }

    public String getPower() {
        return power;
    }

    public String getTank() {
        return tank;
    }

    public String getDoor() {
        return door;
    }

    /**
     * Returns the field spelled temprature, not temperature. The two getters can give different
     * values for the same item.
     */
    public String getTemprature() {
        return temprature;
    }

    public String getGps() {
        return gps;
    }

    public String getImmobilize() {
        return immobilize;
    }

    public String getSecurity() {
        return security;
    }

    public String getDataReceiveTime() {
        return dataReceiveTime;
    }

    public String getBattery() {
        return battery;
    }

    public String getSpeed() {
        return speed;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getTemperatureUnit() {
        return temperatureUnit;
    }

    public String getDuration() {
        return duration;
    }

    public String getInternalBatteryPercentage() {
        return internalBatteryPercentage;
    }
}
