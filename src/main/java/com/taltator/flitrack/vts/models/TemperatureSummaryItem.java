/*
 * One object's temperature totals for a report table, Serializable so the row can be passed whole.
 * getTableRowData turns seven fields into strings, and Companion.getTitleItems returns seven
 * headers in the same order. Fields have no setters and are filled only reflectively.
 */
package com.taltator.flitrack.vts.models;

import android.content.Context;

import com.welratec.report.overview.model.ColumnHeader;
import com.welratec.report.overview.model.TableRow;

import java.util.ArrayList;

public class TemperatureSummaryItem implements java.io.Serializable, TableRow {

    /**
     * objectId and portId stay off the table; only their getters expose them, and portId is 0 when
     * unset.
     */
    private String objectId;
    private int portId;
    private String objectName;
    private double avgTemp;
    private double minTemp;
    private double maxTemp;
    private double distance;
    private String startLocation;
    private String endLocation;

    public String getObjectId() {
        return objectId;
    }

    public int getPortId() {
        return portId;
    }

    public String getObjectName() {
        return objectName;
    }

    public double getAvgTemp() {
        return avgTemp;
    }

    public double getMinTemp() {
        return minTemp;
    }

    public double getMaxTemp() {
        return maxTemp;
    }

    public double getDistance() {
        return distance;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public String getEndLocation() {
        return endLocation;
    }

    @Override
    public String[] getTableRowData() {
        // objectName comes first, then avg, min, max and distance as String.valueOf text (4.25
        // gives "4.25"), then the two locations. Reordering here without changing getTitleItems
        // mislabels columns.
        return new String[]{objectName, String.valueOf(avgTemp), String.valueOf(minTemp), String.valueOf(maxTemp), String.valueOf(distance), startLocation, endLocation};
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * "Object" at index 0 pairs with objectName, and "Distance" at index 4 pairs with
         * distance.
         */
        public ArrayList<ColumnHeader> getTitleItems(Context context) {
            ArrayList<ColumnHeader> titles = new ArrayList<>();
            titles.add(new ColumnHeader("Object", 120));
            titles.add(new ColumnHeader("Avg Temp", 120));
            titles.add(new ColumnHeader("Min Temp", 120));
            titles.add(new ColumnHeader("Max Temp", 120));
            titles.add(new ColumnHeader("Distance", 120));
            titles.add(new ColumnHeader("Start Location", 120));
            titles.add(new ColumnHeader("End Location", 120));
            return titles;
        }
    }
}
