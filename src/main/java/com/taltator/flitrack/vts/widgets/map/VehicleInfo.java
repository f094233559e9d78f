package com.taltator.flitrack.vts.widgets.map;

/**
 * Items on the map give their heading, type, id, number, status and vehicle type through this
 * interface.
 */
public interface VehicleInfo extends b.d.d.a.a.b_2 {
    int getAngle();

    int getType();

    int getVehicleId();

    String getVehicleNumber();

    String getVehicleStatus();

    String getVehicleType();
}
