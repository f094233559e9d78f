/*
 * Draws vehicle markers in code rather than from drawables. Each marker is a white strip with the
 * vehicle number on top, and below it an arrow-head filled with the status colour and turned by
 * the bearing. getVehicleBitmap and getStatusIcon are thin entry points onto getMarker, and
 * getStatusColor turns the status text into the fill. All sizes are in dp scaled by screen
 * density, so a marker has the same physical size on every display.
 */
package com.taltator.flitrack.vts.extra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.taltator.indiabesttrack.vts.R;

/**
 * Vehicle marker bitmaps: a pointer in the colour of the vehicle's status, turned to its heading, under its number.
 */
public class ImageHelper {

    private final Context context;

    public ImageHelper(Context context) {
        this.context = context;
    }

    public Bitmap getMarker(String vehicleType, String status, String vehicleNumber, Float bearing) {
        // Density turns dp into pixels. For example, at density 2 the pointer square is 72 px and
        // the label strip is 32 px high.
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (36 * density);
        int labelHeight = (int) (16 * density);
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(11 * density);
        String label = vehicleNumber == null ? "" : vehicleNumber;
        // The width grows past the pointer square only when the label plus 8 dp of padding doesn't
        // fit, so long numbers are not clipped. A null number gives an empty label and the
        // square's width.
        int width = Math.max(size, (int) textPaint.measureText(label) + (int) (8 * density));
        Bitmap bitmap = Bitmap.createBitmap(width, size + labelHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, width, labelHeight, paint);
        textPaint.setColor(Color.BLACK);
        // The text starts 4 dp in from the left, with its baseline 4 dp above the strip's bottom
        // edge.
        canvas.drawText(label, 4 * density, labelHeight - 4 * density, textPaint);
        // save and restore limit the rotation to the pointer, so the label drawn before it stays
        // upright.
        canvas.save();
        // Turns about the centre of the square below the label. A null bearing leaves the pointer
        // facing straight up.
        canvas.rotate(bearing == null ? 0f : bearing, width / 2f, labelHeight + size / 2f);
        Path pointer = new Path();
        // The arrow has its tip at the top centre and two back corners 2 dp above the bottom, a
        // third of the square either side of centre. A notch at three-quarter height completes the
        // outline.
        pointer.moveTo(width / 2f, labelHeight + 2 * density);
        pointer.lineTo(width / 2f + size / 3f, labelHeight + size - 2 * density);
        pointer.lineTo(width / 2f, labelHeight + size * 0.75f);
        pointer.lineTo(width / 2f - size / 3f, labelHeight + size - 2 * density);
        pointer.close();
        paint.setColor(getStatusColor(status));
        canvas.drawPath(pointer, paint);
        canvas.restore();
        return bitmap;
    }

    public Bitmap getVehicleBitmap(String vehicleType, String status, String vehicleNumber, Float bearing) {
        return getMarker(vehicleType, status, vehicleNumber, bearing);
    }

    public Bitmap getStatusIcon(String vehicleType, String status) {
        // Status icons have no label and are never rotated.
        return getMarker(vehicleType, status, null, 0f);
    }

    public int getMarkerIcon(String id) {
        return R.drawable.ic_stoppage_marker;
    }

    /**
     * Matches the four known statuses in any case. Null or any other text gets grey.
     */
    static int getStatusColor(String status) {
        if (status == null) {
            return Color.GRAY;
        }
        switch (status.toUpperCase()) {
            case "RUNNING":
                return Color.rgb(46, 125, 50);
            case "IDLE":
                return Color.rgb(249, 168, 37);
            case "STOP":
                return Color.rgb(198, 40, 40);
            case "INACTIVE":
                return Color.rgb(21, 101, 192);
            default:
                return Color.GRAY;
        }
    }
}
