/*
 * Holds five strings with getters only. All stay null unless the fields are filled reflectively,
 * and swipeTime is kept as text, not parsed.
 */
package com.taltator.flitrack.vts.models;

/**
 * One RF-ID card read on a vehicle's reader: the card, its holder, when and where.
 */
public class RfIdItem {
    private String vehicleNo;
    private String rfidNo;
    private String personName;
    private String swipeTime;
    private String location;

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getRfidNo() {
        return rfidNo;
    }

    public String getPersonName() {
        return personName;
    }

    public String getSwipeTime() {
        return swipeTime;
    }

    public String getLocation() {
        return location;
    }
}
