/*
 * One dated temperature entry shaped as a report table row: getTableRowData emits seven strings,
 * and Companion.getTitleItems emits the seven headers in the same order. It is Serializable so it
 * can be passed whole, and its private fields are set only reflectively.
 */
package com.taltator.flitrack.vts.models;

import android.content.Context;

import com.welratec.report.overview.model.ColumnHeader;
import com.welratec.report.overview.model.TableRow;

import java.util.ArrayList;

public class TemperatureDetailItem implements java.io.Serializable, TableRow {

    private String date;
    /**
     * millis is held alongside the text date but is not shown in the table; only getMillis exposes
     * it.
     */
    private long millis;
    private double distance;
    private double avgTemp;
    private double minTemp;
    private double maxTemp;
    private String startLocation;
    private String endLocation;

    public String getDate() {
        return date;
    }

    public long getMillis() {
        return millis;
    }

    public double getDistance() {
        return distance;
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

    public String getStartLocation() {
        return startLocation;
    }

    public String getEndLocation() {
        return endLocation;
    }

    @Override
    public String[] getTableRowData() {
        // The order date, distance, avg, min, max, start, end must stay aligned with
        // getTitleItems. An unset double prints as "0.0", and an unset location stays null.
        return new String[]{date, String.valueOf(distance), String.valueOf(avgTemp), String.valueOf(minTemp), String.valueOf(maxTemp), startLocation, endLocation};
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Builds a new seven-header list on each call.
         */
        public ArrayList<ColumnHeader> getTitleItems(Context context) {
            ArrayList<ColumnHeader> titles = new ArrayList<>();
            titles.add(new ColumnHeader("Date", 120));
            titles.add(new ColumnHeader("Distance", 120));
            titles.add(new ColumnHeader("Avg Temp", 120));
            titles.add(new ColumnHeader("Min Temp", 120));
            titles.add(new ColumnHeader("Max Temp", 120));
            titles.add(new ColumnHeader("Start Location", 120));
            titles.add(new ColumnHeader("End Location", 120));
            return titles;
        }
    }
}
