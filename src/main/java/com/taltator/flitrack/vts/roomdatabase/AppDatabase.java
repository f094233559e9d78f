/*
 * Keeps the Room database file vts.db, which holds the two parking tables, and gives every caller
 * one shared instance per application context. All of the DAO accessors return the same
 * Room-generated ParkingObjectDao.
 */
package com.taltator.flitrack.vts.roomdatabase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.taltator.flitrack.vts.roomdatabase.dao.ParkingObjectDao;
import com.taltator.flitrack.vts.roomdatabase.entity.ParkingMapObject;
import com.taltator.flitrack.vts.roomdatabase.entity.ParkingObjectDetail;

/**
 * The app's Room database: the user's parked vehicles and the objects of the parking map. The screens reach its one DAO under the
 * names they use (dao(), userDao(), parkingObjectDao(), parkingObjectDetailDao).
 */
@Database(entities = {ParkingObjectDetail.class, ParkingMapObject.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase instance;
    private static Context owner;

    /** One database per application (a new application, as in each test, opens its own). */
    public static synchronized AppDatabase getInstance(Context context) {
        // Rebuilds when the caller's application context differs from the one the current instance
        // was built with. The activities of one running app share that context, so they get the
        // same object. Because the method is synchronized, two first callers cannot build two
        // instances.
        if (instance == null || owner != context.getApplicationContext()) {
            owner = context.getApplicationContext();
            instance = Room.databaseBuilder(owner, AppDatabase.class, "vts.db").build();
        }
        return instance;
    }

    public abstract ParkingObjectDao parkingObjectDao();

    public ParkingObjectDao dao() {
        return parkingObjectDao();
    }

    public ParkingObjectDao userDao() {
        return parkingObjectDao();
    }

    public ParkingObjectDao getParkingObjectDetailDao() {
        return parkingObjectDao();
    }
}
