/*
 * Pairs a value string with a name string, both set only by the constructor and read through
 * getters.
 */
package com.taltator.flitrack.vts.models;

public class PetrolManReportExceptionFilterItem {

    private String value;
    private String name;

    public PetrolManReportExceptionFilterItem(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
