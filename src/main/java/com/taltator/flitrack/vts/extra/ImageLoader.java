/*
 * Front door for vehicle imagery. The bitmap methods delegate to one ImageHelper built on the same
 * context to draw map markers. The int-returning methods pick drawable resources from status text
 * for list rows and sensor cells. loadImage hands remote images to Glide. The list-icon picker
 * matches by substring, so the order of its checks decides the result.
 */
package com.taltator.flitrack.vts.extra;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taltator.indiabesttrack.vts.R;

import java.util.Locale;

/**
 * Vehicle icons of the clustered Google map; status icons of vehicles, parking objects and sensor
 * states for lists; remote images.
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
        // The id is drawn as the label. With no status the pointer is grey and unrotated.
        return imageHelper.getMarker(null, null, id, 0f);
    }

    /** Loads the image at url into the view (nothing for an empty url). */
    public static void loadImage(Context context, ImageView view, String url) {
        // A null or blank url returns before Glide is used, leaving whatever the view already
        // shows.
        if (url == null || url.trim().isEmpty()) return;
        Glide.with(context).load(url).into(view);
    }

    /** The status icon of a vehicle in a list; the type doesn't change the placeholder art. */
    public int getVehicleIcon(String vehicleType, String status) {
        // Locale.ENGLISH keeps the upper-casing the same whatever the device language. A null
        // status becomes empty and falls through to the inactive icon.
        String value = status == null ? "" : status.toUpperCase(Locale.ENGLISH);
        // The order matters because the tests are substrings. For example, "no data" gives the
        // nodata icon, "Stopped" gives the stop icon, and "" gives the inactive icon.
        if (value.contains("NODATA") || value.contains("NO DATA")) return R.drawable.ic_vehicle_nodata;
        if (value.contains("RUNNING")) return R.drawable.ic_vehicle_running;
        if (value.contains("IDLE")) return R.drawable.ic_vehicle_idle;
        if (value.contains("STOP")) return R.drawable.ic_vehicle_stop;
        return R.drawable.ic_vehicle_inactive;
    }

    public int getMarkerIcon(String vehicleType, String status) {
        return getVehicleIcon(vehicleType, status);
    }

    public int getObjectIcon(String objectType, String status) {
        return getVehicleIcon(objectType, status);
    }

    /** On / off icon of a sensor cell ("ac", "ignition", ...). */
    public int getStatusDrawable(String kind, String value) {
        // Only "ON" or "true" in any case, or exactly "1", count as on. Null and anything else,
        // such as "0" or "off", give the off icon, and kind is never looked at.
        boolean on = value != null && (value.equalsIgnoreCase("ON") || value.equals("1") || value.equalsIgnoreCase("true"));
        return on ? R.drawable.ic_status_on : R.drawable.ic_status_off;
    }
}
