/*
 * One timed temperature reading with AC, ignition, speed and place, shaped as a table row.
 * getTableRowData and Companion.getTitleItems yield six values and six headers in matching order.
 * Unlike the other temperature rows, it is not Serializable.
 */
package com.taltator.flitrack.vts.models;

import android.content.Context;

import com.welratec.report.overview.model.ColumnHeader;
import com.welratec.report.overview.model.TableRow;

import java.util.ArrayList;

public class TemperatureDetailSummaryItem implements TableRow {

    private String time;
    private double temperatureValue;
    private String acStatus;
    private String ignitionStatus;
    private double speed;
    private String location;

    public String getTime() {
        return time;
    }

    public double getTemperatureValue() {
        return temperatureValue;
    }

    public String getAcStatus() {
        return acStatus;
    }

    public String getIgnitionStatus() {
        return ignitionStatus;
    }

    public double getSpeed() {
        return speed;
    }

    public String getLocation() {
        return location;
    }

    @Override
    public String[] getTableRowData() {
        // Only temperatureValue and speed are converted, so 23.5 becomes "23.5". acStatus and
        // ignitionStatus pass through as stored, including null.
        return new String[]{time, String.valueOf(temperatureValue), acStatus, ignitionStatus, String.valueOf(speed), location};
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * "Temperature" at index 1 pairs with temperatureValue, and "AC" at index 2 pairs with
         * acStatus; keep these in step with getTableRowData.
         */
        public ArrayList<ColumnHeader> getTitleItems(Context context) {
            ArrayList<ColumnHeader> titles = new ArrayList<>();
            titles.add(new ColumnHeader("Time", 120));
            titles.add(new ColumnHeader("Temperature", 120));
            titles.add(new ColumnHeader("AC", 120));
            titles.add(new ColumnHeader("Ignition", 120));
            titles.add(new ColumnHeader("Speed", 120));
            titles.add(new ColumnHeader("Location", 120));
            return titles;
        }
    }
}
