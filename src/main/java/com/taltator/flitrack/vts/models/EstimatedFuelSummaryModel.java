/*
 * Holds one vehicle's fuel-estimate summary and turns it into a report table row. getTableRowData
 * gives eight cells and the static getTitleItems gives eight headers in the same order, so a cell
 * and its header share an index; adding or moving a column means changing both.
 */
package com.taltator.flitrack.vts.models;

import android.content.Context;

import com.welratec.report.overview.model.ColumnHeader;
import com.welratec.report.overview.model.TableRow;

import java.util.ArrayList;

/**
 * It is Serializable as well as a TableRow, so every field must stay a serializable type; objectId
 * is not among the row cells.
 */
public class EstimatedFuelSummaryModel implements java.io.Serializable, TableRow {

    private String objectId;
    private String objectNumber;
    private String company;
    private String branch;
    private double distance;
    private String workingDuration;
    private double avgFuel;
    private String basedOn;
    private double fuelConsumption;

    public String getObjectId() {
        return objectId;
    }

    public String getObjectNumber() {
        return objectNumber;
    }

    public String getCompany() {
        return company;
    }

    public String getBranch() {
        return branch;
    }

    public double getDistance() {
        return distance;
    }

    public String getWorkingDuration() {
        return workingDuration;
    }

    public double getAvgFuel() {
        return avgFuel;
    }

    public String getBasedOn() {
        return basedOn;
    }

    public double getFuelConsumption() {
        return fuelConsumption;
    }

    @Override
    public String[] getTableRowData() {
        // String.valueOf turns 12.5 into "12.5" and 10 into "10.0"; a null String field stays null
        // in the array.
        return new String[]{objectNumber, company, branch, String.valueOf(distance), workingDuration, String.valueOf(avgFuel), basedOn, String.valueOf(fuelConsumption)};
    }

    /**
     * context is not used, and every column is 120 wide.
     */
    public static ArrayList<ColumnHeader> getTitleItems(Context context) {
        ArrayList<ColumnHeader> titles = new ArrayList<>();
        titles.add(new ColumnHeader("Object Number", 120));
        titles.add(new ColumnHeader("Company", 120));
        titles.add(new ColumnHeader("Branch", 120));
        titles.add(new ColumnHeader("Distance", 120));
        titles.add(new ColumnHeader("Working Duration", 120));
        titles.add(new ColumnHeader("Avg Fuel", 120));
        titles.add(new ColumnHeader("Based On", 120));
        titles.add(new ColumnHeader("Fuel Consumption", 120));
        return titles;
    }
}
