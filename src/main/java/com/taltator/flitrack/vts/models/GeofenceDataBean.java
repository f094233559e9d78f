package com.taltator.flitrack.vts.models;

public class GeofenceDataBean {

    private int geofenceId;
    private String geofenceName;
    private int geofenceType;
    private double radius;
    private String points;

    public int getGeofenceId() {
        return geofenceId;
    }

    public String getGeofenceName() {
        return geofenceName;
    }

    public int getGeofenceType() {
        return geofenceType;
    }

    public double getRadius() {
        return radius;
    }

    public String getPoints() {
        return points;
    }
}
