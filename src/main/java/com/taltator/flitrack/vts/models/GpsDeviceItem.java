/*
 * Holds one GPS device record, all twenty values as Strings, set once by the constructor and read
 * through getters. There are no setters, so a changed device needs a new instance. It is
 * Serializable, so it can be passed whole wherever serialization is required.
 */
package com.taltator.flitrack.vts.models;

public class GpsDeviceItem implements java.io.Serializable {

    /**
     * deviceId, companyId, locationId, deviceModelId and vehicleId are text, not numbers, so
     * compare them with equals rather than ==.
     */
    private String deviceId;
    private String deviceName;
    private String companyId;
    private String company;
    private String locationId;
    private String location;
    private String deviceModel;
    private String deviceModelId;
    private String imeiNumber;
    private String vehicleId;
    private String vehicleNumber;
    private String vehicleName;
    private String simNumber;
    /**
     * createdDate, activationDate, expireDate and timezone are raw strings; this class does no
     * date parsing or time-zone conversion.
     */
    private String createdDate;
    private String activationDate;
    private String status;
    /**
     * totalPort is text as well, so a port count must be parsed by the caller.
     */
    private String totalPort;
    private String portSpecification;
    private String expireDate;
    private String timezone;

    /**
     * All twenty parameters are Strings assigned by position, so the compiler cannot catch swapped
     * arguments such as companyId and company, or imeiNumber and simNumber; keep call sites in
     * this exact order. Nothing is checked, so null or empty values are stored as given.
     */
    public GpsDeviceItem(String deviceId, String deviceName, String companyId, String company, String locationId, String location, String deviceModel, String deviceModelId, String imeiNumber, String vehicleId, String vehicleNumber, String vehicleName, String simNumber, String createdDate, String activationDate, String status, String totalPort, String portSpecification, String expireDate, String timezone) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.companyId = companyId;
        this.company = company;
        this.locationId = locationId;
        this.location = location;
        this.deviceModel = deviceModel;
        this.deviceModelId = deviceModelId;
        this.imeiNumber = imeiNumber;
        this.vehicleId = vehicleId;
        this.vehicleNumber = vehicleNumber;
        this.vehicleName = vehicleName;
        this.simNumber = simNumber;
        this.createdDate = createdDate;
        this.activationDate = activationDate;
        this.status = status;
        this.totalPort = totalPort;
        this.portSpecification = portSpecification;
        this.expireDate = expireDate;
        this.timezone = timezone;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompany() {
        return company;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getLocation() {
        return location;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceModelId() {
        return deviceModelId;
    }

    public String getImeiNumber() {
        return imeiNumber;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getSimNumber() {
        return simNumber;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getActivationDate() {
        return activationDate;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalPort() {
        return totalPort;
    }

    public String getPortSpecification() {
        return portSpecification;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getTimezone() {
        return timezone;
    }
}
