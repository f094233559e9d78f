/*
 * Holds one vehicle's idle, inactive, working and machine hours as text, and a date as a long in
 * dateMillies.
 */
package com.taltator.flitrack.vts.models;

public class MachineItems {

    private String vehicleNo;
    private String idleHour;
    private String inactiveHour;
    private String workingHour;
    private String machineHour;
    /**
     * dateMillies is the only numeric field; the hour values are Strings, so sums or comparisons
     * need parsing.
     */
    private long dateMillies;

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getIdleHour() {
        return idleHour;
    }

    public String getInactiveHour() {
        return inactiveHour;
    }

    public String getWorkingHour() {
        return workingHour;
    }

    public String getMachineHour() {
        return machineHour;
    }

    public long getDateMillies() {
        return dateMillies;
    }
}
