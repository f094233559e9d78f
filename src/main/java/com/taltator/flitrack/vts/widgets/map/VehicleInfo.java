/*
 * Clusterable map item that also carries a vehicle's id, number, status, angle and two type
 * values.
 */
package com.taltator.flitrack.vts.widgets.map;

public interface VehicleInfo extends com.google.maps.android.clustering.ClusterItem {
    int getAngle();

    int getType();

    int getVehicleId();

    String getVehicleNumber();

    String getVehicleStatus();

    String getVehicleType();
}
