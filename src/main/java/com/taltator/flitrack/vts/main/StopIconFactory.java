/*
 * Draws numbered circular stop markers as bitmaps sized in density-independent units. One factory
 * built from a Context draws every marker of a track at the same screen scale.
 */
package com.taltator.flitrack.vts.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Draws a stoppage marker: a round pin with the stop's number (green for the start of the track).
 */
public class StopIconFactory {

    /**
     * Display density, read once in the constructor; every size below is multiplied by it.
     */
    private final float density;

    public StopIconFactory(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public Bitmap createStopIcon(int stopNo, boolean isStart) {
        // A 28 dp square. At density 2.0 that is 56 px, and the circle below has radius 28 px, so
        // it fills the bitmap.
        int size = (int) (28 * density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(isStart ? Color.rgb(46, 125, 50) : Color.rgb(198, 40, 40));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline down and centres the digits vertically. With ascent -22 and descent 6 the
        // baseline is 28 + 8 = 36 px.
        canvas.drawText(String.valueOf(stopNo), size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        return bitmap;
    }
}
