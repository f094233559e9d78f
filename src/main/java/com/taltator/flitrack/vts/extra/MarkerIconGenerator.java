/*
 * Builds a labelled, rotated map marker for one vehicle. It creates a new ImageHelper on the
 * stored context for every call.
 */
package com.taltator.flitrack.vts.extra;

import android.content.Context;
import android.graphics.Bitmap;

public class MarkerIconGenerator {

    final Context context;

    public MarkerIconGenerator(Context context) {
        this.context = context;
    }

    public Bitmap createMarkerIcon(String vehicleType, String status, String vehicleNumber, float angle) {
        return new ImageHelper(context).getVehicleBitmap(vehicleType, status, vehicleNumber, angle);
    }
}
