/*
 * A vehicle's id and name. The Gson SerializedName annotation maps the JSON key vehicleId onto the
 * field vehicelId, so the key must not change even if the field is renamed.
 */
package com.taltator.flitrack.vts.models;

import com.google.gson.annotations.SerializedName;

public class VehicleItem {

    @SerializedName("vehicleId")
    private int vehicelId;
    private String vehicleName;

    public int getVehicelId() {
        return vehicelId;
    }

    public String getVehicleName() {
        return vehicleName;
    }
}
