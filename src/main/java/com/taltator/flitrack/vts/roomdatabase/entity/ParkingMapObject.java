/*
 * Room entity for the parking_map_object table, with one row per map object, filled as a whole set
 * from the server.
 */
package com.taltator.flitrack.vts.roomdatabase.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One object of the parking-mode map as the server last sent it (getParkingMapObjectData).
 */
@Entity(tableName = "parking_map_object")
public class ParkingMapObject {

    /**
     * The server's objectId is the key, so REPLACE inserts overwrite any object with the same id.
     */
    @PrimaryKey
    public int objectId;
    public int violationType;
    public String objectName;
    public double lat;
    public double lon;
    public String parkingTm;
    public String entryTm;
    public int timeDiff;
    public int duration;
    public String address;
    public String objectStatus;
    public String imeiNo;
}
