// Stand-in for com.github.pengrad:mapscaleview (MapScaleView, JitPack only, not served here): a View that keeps
// the zoom and latitude it is given and draws a scale bar of 100 dp with its length in metres.
package com.github.pengrad.mapscaleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MapScaleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float zoom = -1;
    private double latitude;

    public MapScaleView(Context context) {
        this(context, null);
    }

    public MapScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void update(float zoom, double latitude) {
        this.zoom = zoom;
        this.latitude = latitude;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (zoom < 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // The library picks a round distance and sizes the bar to it. Here the bar stays 100 dp
        // and kilometres are truncated, so zoom 10 at the equator gives 15287 m, shown as 15 km.
        float length = 100 * density;
        double metresPerDp = 156543.03392 * Math.cos(Math.toRadians(latitude)) / Math.pow(2, zoom);
        long metres = Math.round(metresPerDp * 100);
        String text = metres >= 1000 ? (metres / 1000) + " km" : metres + " m";
        float y = getHeight() - paint.getStrokeWidth();
        canvas.drawLine(0, y, length, y, paint);
        canvas.drawText(text, 0, y - paint.getStrokeWidth() * 2, paint);
    }
}
