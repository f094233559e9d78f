/*
 * Places COLORS.length buttons evenly on a ring around the view's centre: the first at twelve
 * o'clock, the rest clockwise, all sized from the view's smaller side. Drawing and hit testing use
 * the same position methods, so a release inside a drawn circle reports that circle's index.
 */
package com.taltator.flitrack.vts.widgets.circleMenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round menu of five buttons on a ring (running, stop, idle, inactive, no data); a tap on one
 * tells the listener its index.
 */
public class CircleMenuView extends View {

    static final int[] COLORS = {Color.parseColor("#43A047"), Color.parseColor("#E53935"),
            Color.parseColor("#FDD835"), Color.parseColor("#1E88E5"), Color.parseColor("#757575")};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CircleMenuListener listener;

    public CircleMenuView(Context context) {
        super(context);
    }

    public CircleMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEventListener(CircleMenuListener listener) {
        this.listener = listener;
    }

    private float ringRadius() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.7f;
    }

    private float buttonRadius() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.25f;
    }

    /**
     * In a 400 x 400 view the ring radius is 140 and button 0 sits at (200, 60); button 1 is 72
     * degrees clockwise from it. Adjacent centres are about 165 apart, more than two 50 px radii.
     * The ratios hold at any size, so the buttons never overlap.
     */
    private float buttonX(int index) {
        return getWidth() / 2f + ringRadius() * (float) Math.sin(2 * Math.PI * index / COLORS.length);
    }

    private float buttonY(int index) {
        return getHeight() / 2f - ringRadius() * (float) Math.cos(2 * Math.PI * index / COLORS.length);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < COLORS.length; i++) {
            paint.setColor(COLORS[i]);
            canvas.drawCircle(buttonX(i), buttonY(i), buttonRadius(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed, ACTION_DOWN included, so the view keeps receiving the gesture
        // and sees its ACTION_UP; only the release selects a button.
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        for (int i = 0; i < COLORS.length; i++) {
            if (Math.hypot(event.getX() - buttonX(i), event.getY() - buttonY(i)) <= buttonRadius()) {
                if (listener != null) listener.onItemClick(this, i);
                return true;
            }
        }
        return true;
    }

    /**
     * onItemClick does nothing unless a subclass overrides it.
     */
    public abstract static class CircleMenuListener {

        public void onItemClick(CircleMenuView view, int index) {
        }
    }
}
