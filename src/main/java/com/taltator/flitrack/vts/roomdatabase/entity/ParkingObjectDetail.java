/*
 * Room entity for parking_object_detail, with one row per parked vehicle: its position, IMEI and
 * two time strings. The getters expose the fields the screens read.
 */
package com.taltator.flitrack.vts.roomdatabase.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "parking_object_detail")
public class ParkingObjectDetail {

    @PrimaryKey
    public int objectId;
    public String objectNumber;
    /**
     * This is a Boolean, so it may be null. getParkingDetails returns the row only when it is
     * true.
     */
    public Boolean isSelected;
    public double lat;
    public double lon;
    public String imeiNo;
    public String currentTm;
    public String lastTm;

    public int getObjectId() {
        return objectId;
    }

    public String getObjectNumber() {
        return objectNumber;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getImeiNo() {
        return imeiNo;
    }
}
