/*
 * A per-vehicle summary of digital ports: a vehicle id and number, plus one Ports entry per port
 * with its name, number and events text. There are no setters, so instances are filled by
 * reflection. A missing ports key makes getPorts return null rather than an empty list.
 */
package com.taltator.flitrack.vts.models;

import java.util.List;

public class DigitalPortSummaryItem {

    private int vehicleId;
    private String vehicleNo;
    private List<Ports> ports;

    public int getVehicleId() {
        return vehicleId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public List<Ports> getPorts() {
        return ports;
    }

    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class Ports {

        private String port;
        private int portNo;
        private String events;

        public String getPort() {
            return port;
        }

        public int getPortNo() {
            return portNo;
        }

        public String getEvents() {
            return events;
        }
    }
}
