package com.taltator.flitrack.vts.extra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Map marker bitmaps: the vehicle's status icon turned to its heading, with its number under it. */
public class ImageHelper {

    private static final int ICON_SIZE = 48;

    final Context context;

    public ImageHelper(Context context) {
        this.context = context;
    }

    public Bitmap getVehicleBitmap(String vehicleType, String status, String vehicleNumber, float angle) {
        float density = context.getResources().getDisplayMetrics().density;
        int icon = Math.round(ICON_SIZE * density);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(12 * density);
        text.setColor(Color.BLACK);
        String label = vehicleNumber == null ? "" : vehicleNumber;
        int width = Math.max(icon, Math.round(text.measureText(label)) + 8);
        int height = icon + Math.round(16 * density);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable drawable = ContextCompat.getDrawable(context,
                new ImageLoader(context).getVehicleIcon(vehicleType, status));
        canvas.save();
        canvas.rotate(angle, width / 2f, icon / 2f);
        drawable.setBounds((width - icon) / 2, 0, (width + icon) / 2, icon);
        drawable.draw(canvas);
        canvas.restore();
        canvas.drawText(label, (width - text.measureText(label)) / 2, height - 4 * density, text);
        return bitmap;
    }

    public Bitmap getMarker(String vehicleType, String status, String vehicleNumber, float bearing) {
        return getVehicleBitmap(vehicleType, status, vehicleNumber, bearing);
    }

    /** The marker icon of a vehicle whose status isn't known. */
    public int getMarkerIcon(String vehicleId) {
        return new ImageLoader(context).getVehicleIcon(null, "RUNNING");
    }
}
