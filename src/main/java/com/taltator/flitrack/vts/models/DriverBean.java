/*
 * A driver record with id, name, two contact numbers, licence number, address and assigned vehicle
 * number. It has only getters and no constructor, so values arrive by reflection-based filling.
 * Any key missing in the source leaves its String null and driverId at 0.
 */
package com.taltator.flitrack.vts.models;

public class DriverBean {

    private int driverId;
    private String driverName;
    private String contactNo1;
    private String contactNo2;
    private String licenceNo;
    private String address;
    private String vehicleNo;

    public int getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getContactNo1() {
        return contactNo1;
    }

    public String getContactNo2() {
        return contactNo2;
    }

    public String getLicenceNo() {
        return licenceNo;
    }

    public String getAddress() {
        return address;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }
}
