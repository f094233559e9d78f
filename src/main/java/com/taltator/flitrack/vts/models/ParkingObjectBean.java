package com.taltator.flitrack.vts.models;

import com.google.android.gms.maps.model.LatLng;

public class ParkingObjectBean {

    private int objectType;
    private int objectId;
    private String objectNumber;
    private LatLng position;
    private String parkingTm;
    private String entryTm;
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

    public int getObjectType() {
        return objectType;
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

    public double getLat() {
        return position.latitude;
    }

    public double getLon() {
        return position.longitude;
    }
}
