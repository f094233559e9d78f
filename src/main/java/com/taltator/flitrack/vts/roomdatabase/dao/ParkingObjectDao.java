package com.taltator.flitrack.vts.roomdatabase.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.taltator.flitrack.vts.roomdatabase.entity.ParkingObjectDetail;

import java.util.List;

/**
 * The vehicles the user has parked (parking mode watches them).
 */
@Dao
public interface ParkingObjectDao {

    @Query("SELECT * FROM parking_object_detail")
    LiveData<List<ParkingObjectDetail>> getAllParkingObjects();

    @Query("SELECT * FROM parking_object_detail WHERE isSelected = 1")
    LiveData<List<ParkingObjectDetail>> getParkingDetails();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ParkingObjectDetail parkingObjectDetail);

    @Delete
    int delete(ParkingObjectDetail parkingObjectDetail);

    @Query("DELETE FROM parking_object_detail")
    int deleteAll();
}
