/* Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, JitPack only, not served here): the members the dashboards call. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;

/** A plain view that keeps the pie data and settings it is given. */
public class PieChart extends FrameLayout {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private PieData data;
    private CharSequence centerText;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public PieData getData() {
        return data;
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    /**
     * From here on, the setters ignore their arguments and animateY does nothing in this stub,
     * unlike MPAndroidChart, where they shape and animate the drawn pie.
     */
    public void setHoleColor(int color) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void setHoleRadius(float radius) {
    }

    public void setUsePercentValues(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDrawEntryLabels(boolean enabled) {
    }

    public void animateY(int durationMillis, Easing.EasingOption option) {
    }

    public void notifyDataSetChanged() {
        invalidate();
    }
}
