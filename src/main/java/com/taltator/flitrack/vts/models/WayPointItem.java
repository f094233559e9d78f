/*
 * A list of untyped routes and an error message, both read-only. Each route element is whatever
 * the deserializer builds for untyped JSON.
 */
package com.taltator.flitrack.vts.models;

import java.util.List;

public class WayPointItem {

    private List<Object> routes;
    private String errorMessage;

    public List<Object> getRoutes() {
        return routes;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
