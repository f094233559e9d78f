/*
 * Holds one trip between geofences and lays it out as a report row. getTableRowData yields fifteen
 * cells matching the fifteen headers from getTitleItems by position, and the last cell is always
 * empty under the "Playback" header. vehicleType, speedUnit, vehicleId, startMillis and endMillis
 * never appear in the row and are reachable only through their getters.
 */
package com.taltator.flitrack.vts.models;

import android.content.Context;

import com.welratec.report.overview.model.ColumnHeader;
import com.welratec.report.overview.model.TableRow;

import java.util.ArrayList;

public class GeofenceTripSummaryModel implements TableRow {

    private String company;
    private String branch;
    private String vehicle;
    private String driver;
    private String startFence;
    private String startLocation;
    private String startTime;
    private String endFence;
    private String endLocation;
    private String endTime;
    /**
     * distance is a boxed Double, so it can be null, and String.valueOf then puts the text "null"
     * in the row.
     */
    private Double distance;
    private String running;
    private String idle;
    private String stop;
    private String vehicleType;
    private String speedUnit;
    private String vehicleId;
    /**
     * startMillis and endMillis are Strings, so a caller needing numbers must parse them itself.
     */
    private String startMillis;
    private String endMillis;

    public String getCompany() {
        return company;
    }

    public String getBranch() {
        return branch;
    }

    public String getVehicle() {
        return vehicle;
    }

    public String getDriver() {
        return driver;
    }

    public String getStartFence() {
        return startFence;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndFence() {
        return endFence;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public String getEndTime() {
        return endTime;
    }

    public Double getDistance() {
        return distance;
    }

    public String getRunning() {
        return running;
    }

    public String getIdle() {
        return idle;
    }

    public String getStop() {
        return stop;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getSpeedUnit() {
        return speedUnit;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getStartMillis() {
        return startMillis;
    }

    public String getEndMillis() {
        return endMillis;
    }

    @Override
    public String[] getTableRowData() {
        // Cell order must match getTitleItems exactly; the trailing "" fills the Playback column
        // so both arrays have fifteen entries. A distance of 3.0 becomes "3.0", and a null String
        // field stays null in the array.
        return new String[]{company, branch, vehicle, driver, startFence, startLocation, startTime, endFence, endLocation, endTime, String.valueOf(distance), running, idle, stop, ""};
    }

    /**
     * context is ignored and every header is 120 wide; removing or reordering a header without
     * changing getTableRowData shifts every later cell under the wrong title.
     */
    public static ArrayList<ColumnHeader> getTitleItems(Context context) {
        ArrayList<ColumnHeader> titles = new ArrayList<>();
        titles.add(new ColumnHeader("Company", 120));
        titles.add(new ColumnHeader("Branch", 120));
        titles.add(new ColumnHeader("Vehicle", 120));
        titles.add(new ColumnHeader("Driver", 120));
        titles.add(new ColumnHeader("Start Fence", 120));
        titles.add(new ColumnHeader("Start Location", 120));
        titles.add(new ColumnHeader("Start Time", 120));
        titles.add(new ColumnHeader("End Fence", 120));
        titles.add(new ColumnHeader("End Location", 120));
        titles.add(new ColumnHeader("End Time", 120));
        titles.add(new ColumnHeader("Distance", 120));
        titles.add(new ColumnHeader("Running", 120));
        titles.add(new ColumnHeader("Idle", 120));
        titles.add(new ColumnHeader("Stop", 120));
        titles.add(new ColumnHeader("Playback", 120));
        return titles;
    }
}
