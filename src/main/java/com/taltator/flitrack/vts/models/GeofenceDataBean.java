/*
 * Holds one geofence with its id, name, type code, radius and point string, and getLatLngs parses
 * that string into map coordinates.
 */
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

    /** The fence's points ("lat,lon;lat,lon..."; one point, the centre, for a circle). */
    public java.util.ArrayList<com.google.android.gms.maps.model.LatLng> getLatLngs() {
        java.util.ArrayList<com.google.android.gms.maps.model.LatLng> latLngs = new java.util.ArrayList<>();
        // Each ';'-separated piece must be "lat,lon": "10.5, 20.1;11,21" gives two LatLngs, with
        // spaces removed by trim. A piece with no comma throws ArrayIndexOutOfBoundsException, a
        // non-number throws NumberFormatException, a null points string throws
        // NullPointerException, and any text after a second comma is ignored.
        for (String point : points.split(";")) {
            String[] latLng = point.split(",");
            latLngs.add(new com.google.android.gms.maps.model.LatLng(Double.parseDouble(latLng[0].trim()),
                    Double.parseDouble(latLng[1].trim())));
        }
        return latLngs;
    }
}
