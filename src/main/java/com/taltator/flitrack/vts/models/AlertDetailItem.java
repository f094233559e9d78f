/*
 * An alert record with public fields; it is Serializable so it can travel in an Intent or Bundle.
 */
package com.taltator.flitrack.vts.models;

public class AlertDetailItem implements java.io.Serializable {

    public String vehicle_number;
    public String location;
    public String alert_datetime;
    public String connected_entity;
    public String ignition_type;
    public double LAT;
    public double LON;
}
