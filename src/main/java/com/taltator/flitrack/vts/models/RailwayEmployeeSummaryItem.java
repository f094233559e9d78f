/*
 * One employee's route summary shaped as a report table row: getTableRowData turns twelve of the
 * fields into strings, and Companion.getTitleItems builds the twelve headers for them, position by
 * position. It implements Serializable, so a whole row can be written with Java serialization, for
 * example as an Intent extra. With no setters or constructor, its private fields are filled only
 * reflectively.
 */
package com.taltator.flitrack.vts.models;

import android.content.Context;

import com.welratec.report.overview.model.ColumnHeader;
import com.welratec.report.overview.model.TableRow;

import java.util.ArrayList;

public class RailwayEmployeeSummaryItem implements java.io.Serializable, TableRow {

    private String employeeName;
    private String deviceName;
    private String routeName;
    private String status;
    private String actualStartTime;
    private String startPoint;
    private String endPoint;
    private double actualTotalKm;
    private double avgSpeed;
    private double stoppageCount;
    private String visitedPoint;
    private String nonVisitedPoint;
    /**
     * detailStartTime, detailEndTime and vehicleId are kept on the row but are not among the table
     * columns. Only their getters expose them.
     */
    private String detailStartTime;
    private String detailEndTime;
    private String vehicleId;

    public String getEmployeeName() {
        return employeeName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getStatus() {
        return status;
    }

    public String getActualStartTime() {
        return actualStartTime;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public double getActualTotalKm() {
        return actualTotalKm;
    }

    public double getAvgSpeed() {
        return avgSpeed;
    }

    public double getStoppageCount() {
        return stoppageCount;
    }

    public String getVisitedPoint() {
        return visitedPoint;
    }

    public String getNonVisitedPoint() {
        return nonVisitedPoint;
    }

    public String getDetailStartTime() {
        return detailStartTime;
    }

    public String getDetailEndTime() {
        return detailEndTime;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    @Override
    public String[] getTableRowData() {
        // Twelve entries, one for each header in getTitleItems. Adding a column means adding it in
        // both places at the same index. Doubles go through String.valueOf, so a stoppageCount of
        // 3 shows as "3.0" and an avgSpeed of 42.5 as "42.5".
        return new String[]{employeeName, deviceName, routeName, status, actualStartTime, startPoint, endPoint, String.valueOf(actualTotalKm), String.valueOf(avgSpeed), String.valueOf(stoppageCount), visitedPoint, nonVisitedPoint};
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Header order mirrors getTableRowData: "Actual Km" at index 7 pairs with actualTotalKm,
         * and "Stoppages" at index 9 pairs with stoppageCount.
         */
        public ArrayList<ColumnHeader> getTitleItems(Context context) {
            ArrayList<ColumnHeader> titles = new ArrayList<>();
            titles.add(new ColumnHeader("Employee Name", 120));
            titles.add(new ColumnHeader("Device Name", 120));
            titles.add(new ColumnHeader("Route Name", 120));
            titles.add(new ColumnHeader("Status", 120));
            titles.add(new ColumnHeader("Actual Start", 120));
            titles.add(new ColumnHeader("Start Point", 120));
            titles.add(new ColumnHeader("End Point", 120));
            titles.add(new ColumnHeader("Actual Km", 120));
            titles.add(new ColumnHeader("Avg Speed", 120));
            titles.add(new ColumnHeader("Stoppages", 120));
            titles.add(new ColumnHeader("Visited Points", 120));
            titles.add(new ColumnHeader("Non Visited Points", 120));
            return titles;
        }
    }
}
