/*
 * One stop of an employee's trip as a report table row: getTableRowData turns the fields into five
 * strings, and Companion.getTitleItems builds the five matching column headers in the same order.
 * There is no setter or constructor, so fields keep their defaults unless filled reflectively.
 */
package com.taltator.flitrack.vts.models;

import android.content.Context;

import com.welratec.report.overview.model.ColumnHeader;
import com.welratec.report.overview.model.TableRow;

import java.util.ArrayList;

public class RailwayEmployeeDetailItem implements TableRow {

    private int stopNo;
    private String startTime;
    private String stopDuration;
    private String endTime;
    private String location;

    public int getStopNo() {
        return stopNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStopDuration() {
        return stopDuration;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLocation() {
        return location;
    }

    @Override
    public String[] getTableRowData() {
        // Column order must match getTitleItems. A stopNo of 0 shows as "0", and an unset string
        // field stays null in the array.
        return new String[]{String.valueOf(stopNo), startTime, stopDuration, endTime, location};
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Reached as RailwayEmployeeDetailItem.Companion. It returns a new list on each call, and
         * every header gets the same value 120.
         */
        public ArrayList<ColumnHeader> getTitleItems(Context context) {
            ArrayList<ColumnHeader> titles = new ArrayList<>();
            titles.add(new ColumnHeader("Stop No", 120));
            titles.add(new ColumnHeader("Start Time", 120));
            titles.add(new ColumnHeader("Stop Duration", 120));
            titles.add(new ColumnHeader("End Time", 120));
            titles.add(new ColumnHeader("Location", 120));
            return titles;
        }
    }
}
