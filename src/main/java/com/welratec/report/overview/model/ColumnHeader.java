/*
 * Immutable description of one column; the two-argument constructor centres the cells and makes
 * the column sortable.
 */
package com.welratec.report.overview.model;

import android.view.Gravity;

/**
 * One column of the report table: title, width in dp, cell gravity and whether a header tap sorts it.
 */
public class ColumnHeader {
    private final String title;
    /**
     * Stored exactly as given; nothing here converts or checks it.
     */
    private final float width;
    private final int gravity;
    private final boolean sortable;

    public ColumnHeader(String title, float width, int gravity, boolean sortable) {
        this.title = title;
        this.width = width;
        this.gravity = gravity;
        this.sortable = sortable;
    }

    public ColumnHeader(String title, float width) {
        this(title, width, Gravity.CENTER, true);
    }

    public String getTitle() {
        return title;
    }

    public float getWidth() {
        return width;
    }

    public int getGravity() {
        return gravity;
    }

    public boolean isSortable() {
        return sortable;
    }
}
