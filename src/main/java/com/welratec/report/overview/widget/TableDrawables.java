/*
 * Every public factory returns a new GradientDrawable filled with the background colour. Header
 * and corner-header cells draw the divider only when asked; all other cells always draw it. Each
 * call builds a fresh drawable, so two cells never get the same instance from here.
 */
package com.welratec.report.overview.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Cell backgrounds of the report table: a fill colour with a one pixel divider line.
 */
public final class TableDrawables {

    private TableDrawables() {
    }

    private static Drawable cell(int dividerColor, int backgroundColor, boolean divider) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        if (divider) {
            // The stroke width is 1 pixel, not 1 dp, so the line stays one pixel thick on every
            // density.
            drawable.setStroke(1, dividerColor);
        }
        return drawable;
    }

    public static Drawable cornerHeaderBackground(int dividerColor, int backgroundColor, boolean divider) {
        return cell(dividerColor, backgroundColor, divider);
    }

    public static Drawable headerCellBackground(int dividerColor, int backgroundColor, boolean divider) {
        return cell(dividerColor, backgroundColor, divider);
    }

    public static Drawable cornerBottomBackground(int dividerColor, int backgroundColor) {
        return cell(dividerColor, backgroundColor, true);
    }

    public static Drawable bottomCellBackground(int dividerColor, int backgroundColor) {
        return cell(dividerColor, backgroundColor, true);
    }

    public static Drawable cellBackground(int dividerColor, int backgroundColor) {
        return cell(dividerColor, backgroundColor, true);
    }

    public static Drawable leftCellBackground(int dividerColor, int backgroundColor) {
        return cell(dividerColor, backgroundColor, true);
    }
}
