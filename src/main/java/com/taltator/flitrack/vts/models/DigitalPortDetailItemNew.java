/*
 * One on/off period of a digital port, with its times, duration and location as display strings.
 * There is no constructor or setter, so values arrive only by reflection-based filling; otherwise
 * every getter returns null.
 */
package com.taltator.flitrack.vts.models;

public class DigitalPortDetailItemNew {

    private String portName;
    private String onTime;
    private String offTime;
    private String duration;
    private String location;

    public String getPortName() {
        return portName;
    }

    public String getOnTime() {
        return onTime;
    }

    public String getOffTime() {
        return offTime;
    }

    public String getDuration() {
        return duration;
    }

    public String getLocation() {
        return location;
    }
}
