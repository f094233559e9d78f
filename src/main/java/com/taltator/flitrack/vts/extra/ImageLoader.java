package com.taltator.flitrack.vts.extra;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Vehicle icons of the clustered Google map.
 */
public class ImageLoader {

    private final ImageHelper imageHelper;

    public ImageLoader(Context context) {
        imageHelper = new ImageHelper(context);
    }

    public Bitmap getVehicleIcon(String vehicleType, String status, String vehicleNumber, float angle) {
        return imageHelper.getMarker(vehicleType, status, vehicleNumber, angle);
    }

    public Bitmap getVehicleIconById(String id) {
        return imageHelper.getMarker(null, null, id, 0f);
    }
}
