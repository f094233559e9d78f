/*
 * One row of the estimated-fuel detail table, with its column headers built by a static method.
 * getTableRowData and getTitleItems must list columns in the same order, because cells and headers
 * are paired by position.
 */
package com.taltator.flitrack.vts.models;

import android.content.Context;

import com.welratec.report.overview.model.ColumnHeader;
import com.welratec.report.overview.model.TableRow;

import java.util.ArrayList;

public class EstimatedFuelDetailModel implements TableRow {

    private String date;
    private String startTime;
    private String startLocation;
    private String endTime;
    private String endLocation;
    private double distance;
    private String workingDuration;
    private double fuelConsumption;

    public String getDate() {
        return date;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public double getDistance() {
        return distance;
    }

    public String getWorkingDuration() {
        return workingDuration;
    }

    public double getFuelConsumption() {
        return fuelConsumption;
    }

    @Override
    public String[] getTableRowData() {
        // Doubles go through String.valueOf, so 12.5 shows as "12.5" and 3 as "3.0", with no
        // rounding. String fields that are null become null cells.
        return new String[]{date, startTime, startLocation, endTime, endLocation, String.valueOf(distance), workingDuration, String.valueOf(fuelConsumption)};
    }

    /**
     * Eight headers, each 120 wide, in the same order as getTableRowData, so a new column has to
     * be added in both places. The titles are fixed English strings rather than resources.
     */
    public static ArrayList<ColumnHeader> getTitleItems(Context context) {
        ArrayList<ColumnHeader> titles = new ArrayList<>();
        titles.add(new ColumnHeader("Date", 120));
        titles.add(new ColumnHeader("Start Time", 120));
        titles.add(new ColumnHeader("Start Location", 120));
        titles.add(new ColumnHeader("End Time", 120));
        titles.add(new ColumnHeader("End Location", 120));
        titles.add(new ColumnHeader("Distance", 120));
        titles.add(new ColumnHeader("Working Duration", 120));
        titles.add(new ColumnHeader("Fuel Consumption", 120));
        return titles;
    }
}
