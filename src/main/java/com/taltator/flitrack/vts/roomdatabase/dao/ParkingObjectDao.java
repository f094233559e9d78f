/*
 * Room queries for the two parking tables. Parked-vehicle rows are read as LiveData and written
 * one at a time, while map objects are swapped as a whole set.
 */
package com.taltator.flitrack.vts.roomdatabase.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.taltator.flitrack.vts.roomdatabase.entity.ParkingMapObject;
import com.taltator.flitrack.vts.roomdatabase.entity.ParkingObjectDetail;

import java.util.List;

/**
 * The vehicles the user has parked (parking mode watches them).
 */
@Dao
public interface ParkingObjectDao {

    @Query("SELECT * FROM parking_object_detail")
    LiveData<List<ParkingObjectDetail>> getAllParkingObjects();

    /**
     * Room stores the Boolean isSelected as an integer, so only rows set to true match; false and
     * null rows do not.
     */
    @Query("SELECT * FROM parking_object_detail WHERE isSelected = 1")
    LiveData<List<ParkingObjectDetail>> getParkingDetails();

    /**
     * IGNORE keeps the row already stored when an objectId repeats, and the new one is dropped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(ParkingObjectDetail parkingObjectDetail);

    @Delete
    int delete(ParkingObjectDetail parkingObjectDetail);

    @Query("DELETE FROM parking_object_detail")
    int deleteAll();

    @Query("SELECT * FROM parking_map_object")
    LiveData<List<ParkingMapObject>> getParkingObjects();

    @Query("DELETE FROM parking_map_object")
    void deleteParkingObjects();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertParkingObjects(List<ParkingMapObject> objects);

    /** The server's objects replace the ones kept before. */
    @Transaction
    default void replaceParkingObjects(List<ParkingMapObject> objects) {
        // Both steps run in one transaction, so they commit together or not at all. An empty list
        // simply empties the table.
        deleteParkingObjects();
        insertParkingObjects(objects);
    }
}
