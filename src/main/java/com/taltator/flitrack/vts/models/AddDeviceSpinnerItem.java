/*
 * An id and display-name pair for a spinner. toString returns the name, so adapters that print
 * objects show the name, while the id stays available through getId.
 */
package com.taltator.flitrack.vts.models;

public class AddDeviceSpinnerItem {

    private int id;
    private String name;

    public AddDeviceSpinnerItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
