/*
 * Pairs a time zone's integer value with its name. Both are read-only and default to 0 and null.
 */
package com.taltator.flitrack.vts.models;

public class TimeZoneBean {

    private int timezoneValue;
    private String timezoneName;

    public int getTimezoneValue() {
        return timezoneValue;
    }

    public String getTimezoneName() {
        return timezoneName;
    }
}
