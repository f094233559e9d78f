/*
 * Holds one parked object and exposes it in two shapes: its own getters and the VehicleInfo
 * methods. Those map objectId to getVehicleId, objectNumber to getVehicleNumber and getTitle,
 * objectStatus to getVehicleStatus and location to getSnippet. The constructor fills the parking
 * data, while imeiNo and objectStatus are set later by setters and stay null until then.
 */
package com.taltator.flitrack.vts.models;

import com.google.android.gms.maps.model.LatLng;
import com.taltator.flitrack.vts.widgets.map.VehicleInfo;

/** A parking-mode object: a list row and, as a VehicleInfo, a marker of the map. */
public class ParkingObjectBean implements VehicleInfo {

    private int objectType;
    private int objectId;
    private String objectNumber;
    private LatLng position;
    private String parkingTm;
    private String entryTm;
    /**
     * timeDiff and duration are ints stored as given; this class fixes no unit for them.
     */
    private int timeDiff;
    private int duration;
    private String location;
    private String imeiNo;
    private String objectStatus;

    public ParkingObjectBean(int objectType, int objectId, String objectNumber, LatLng position, String parkingTm, String entryTm, int timeDiff, int duration, String location) {
        this.objectType = objectType;
        this.objectId = objectId;
        this.objectNumber = objectNumber;
        this.position = position;
        this.parkingTm = parkingTm;
        this.entryTm = entryTm;
        this.timeDiff = timeDiff;
        this.duration = duration;
        this.location = location;
    }

    /**
     * Returns the int type as text, so 2 becomes "2", while getType returns the int itself;
     * getVehicleType reuses this text form.
     */
    public String getObjectType() {
        return String.valueOf(objectType);
    }

    public int getObjectId() {
        return objectId;
    }

    public String getObjectNumber() {
        return objectNumber;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getParkingTm() {
        return parkingTm;
    }

    public String getEntryTm() {
        return entryTm;
    }

    public int getTimeDiff() {
        return timeDiff;
    }

    public int getDuration() {
        return duration;
    }

    public String getLocation() {
        return location;
    }

    public String getImeiNo() {
        return imeiNo;
    }

    public String getObjectStatus() {
        return objectStatus;
    }

    public void setImeiNo(String imeiNo) {
        this.imeiNo = imeiNo;
    }

    public void setObjectStatus(String objectStatus) {
        this.objectStatus = objectStatus;
    }

    /**
     * getLat and getLon read the LatLng directly, so a null position passed to the constructor
     * throws NullPointerException here.
     */
    public double getLat() {
        return position.latitude;
    }

    public double getLon() {
        return position.longitude;
    }

    @Override
    public int getAngle() {
        return 0;
    }

    @Override
    public int getType() {
        return objectType;
    }

    @Override
    public int getVehicleId() {
        return objectId;
    }

    @Override
    public String getVehicleNumber() {
        return objectNumber;
    }

    @Override
    public String getVehicleStatus() {
        return objectStatus;
    }

    @Override
    public String getVehicleType() {
        return getObjectType();
    }

    @Override
    public String getTitle() {
        return objectNumber;
    }

    @Override
    public String getSnippet() {
        return location;
    }
}
