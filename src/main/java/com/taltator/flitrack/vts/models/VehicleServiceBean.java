/*
 * One service entry for a vehicle: its name, the last and next service dates, and a remark. All
 * are kept as strings with read-only getters, so callers must parse the dates before comparing
 * them.
 */
package com.taltator.flitrack.vts.models;

public class VehicleServiceBean {

    private String serviceName;
    private String vehicleNo;
    private String lastServiceDate;
    private String nextServiceDate;
    private String remark;

    public String getServiceName() {
        return serviceName;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getLastServiceDate() {
        return lastServiceDate;
    }

    public String getNextServiceDate() {
        return nextServiceDate;
    }

    public String getRemark() {
        return remark;
    }
}
