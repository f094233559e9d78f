/*
 * Holds one employee's route report and lays it out as a report table row. getTableRowData turns
 * seventeen fields into seventeen cells, and Companion.getTitleItems gives seventeen headers in
 * the same order, so a cell and its header share an index. Unlike the other report models here,
 * the headers come from a nested Companion object reached through the static field Companion, not
 * from a static method.
 */
package com.taltator.flitrack.vts.models;

import android.content.Context;

import com.welratec.report.overview.model.ColumnHeader;
import com.welratec.report.overview.model.TableRow;

import java.util.ArrayList;

public class PetrolManReportItem implements TableRow {

    private String employeeName;
    private String deviceName;
    private String routeName;
    private String allocatedStartTime;
    private String actualStartTime;
    private String allocatedEndTime;
    private String actualEndTime;
    private String startPoint;
    private String endPoint;
    private double allocatedKm;
    private double actualTotalKm;
    /**
     * allocatedTrip and actualTrip are ints, so String.valueOf shows them without a decimal point
     * (3 becomes "3"), while the km and speed doubles show one (12 becomes "12.0").
     */
    private int allocatedTrip;
    private int actualTrip;
    private double maxSpeed;
    private double avgSpeed;
    private double stoppageGreaterThen;
    private String lastLocation;

    public String getEmployeeName() {
        return employeeName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getAllocatedStartTime() {
        return allocatedStartTime;
    }

    public String getActualStartTime() {
        return actualStartTime;
    }

    public String getAllocatedEndTime() {
        return allocatedEndTime;
    }

    public String getActualEndTime() {
        return actualEndTime;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public double getAllocatedKm() {
        return allocatedKm;
    }

    public double getActualTotalKm() {
        return actualTotalKm;
    }

    public int getAllocatedTrip() {
        return allocatedTrip;
    }

    public int getActualTrip() {
        return actualTrip;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public double getAvgSpeed() {
        return avgSpeed;
    }

    public double getStoppageGreaterThen() {
        return stoppageGreaterThen;
    }

    public String getLastLocation() {
        return lastLocation;
    }

    @Override
    public String[] getTableRowData() {
        // Order must match Companion.getTitleItems: allocatedKm and actualTotalKm sit at indexes 9
        // and 10 under "Allocated Km" and "Actual Km", and stoppageGreaterThen at 15 under
        // "Stoppage >". Null String fields stay null in the array.
        return new String[]{employeeName, deviceName, routeName, allocatedStartTime, actualStartTime, allocatedEndTime, actualEndTime, startPoint, endPoint, String.valueOf(allocatedKm), String.valueOf(actualTotalKm), String.valueOf(allocatedTrip), String.valueOf(actualTrip), String.valueOf(maxSpeed), String.valueOf(avgSpeed), String.valueOf(stoppageGreaterThen), lastLocation};
    }

    /**
     * One shared Companion instance; callers reach the headers as
     * PetrolManReportItem.Companion.getTitleItems(context).
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Not static, so it needs that Companion instance; context is ignored and each of the
         * seventeen headers is 120 wide.
         */
        public ArrayList<ColumnHeader> getTitleItems(Context context) {
            ArrayList<ColumnHeader> titles = new ArrayList<>();
            titles.add(new ColumnHeader("Employee Name", 120));
            titles.add(new ColumnHeader("Device Name", 120));
            titles.add(new ColumnHeader("Route Name", 120));
            titles.add(new ColumnHeader("Allocated Start", 120));
            titles.add(new ColumnHeader("Actual Start", 120));
            titles.add(new ColumnHeader("Allocated End", 120));
            titles.add(new ColumnHeader("Actual End", 120));
            titles.add(new ColumnHeader("Start Point", 120));
            titles.add(new ColumnHeader("End Point", 120));
            titles.add(new ColumnHeader("Allocated Km", 120));
            titles.add(new ColumnHeader("Actual Km", 120));
            titles.add(new ColumnHeader("Allocated Trips", 120));
            titles.add(new ColumnHeader("Actual Trips", 120));
            titles.add(new ColumnHeader("Max Speed", 120));
            titles.add(new ColumnHeader("Avg Speed", 120));
            titles.add(new ColumnHeader("Stoppage >", 120));
            titles.add(new ColumnHeader("Last Location", 120));
            return titles;
        }
    }
}
