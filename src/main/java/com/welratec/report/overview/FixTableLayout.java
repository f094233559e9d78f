/*
 * Reads three switches from its XML attributes, and all sizes and colours from resources, once in
 * the constructor. It then inflates its own child layout into itself. The values are only readable
 * through the getters, and nothing sets them after construction, so a table whose look must change
 * needs a new instance.
 */
package com.welratec.report.overview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.taltator.indiabesttrack.vts.R;

/**
 * The frozen-column report table: a header row, a fixed left column, a body that scrolls both
 * ways, an optional check column and bottom row. TableAdapter fills it.
 */
public class FixTableLayout extends FrameLayout {
    private boolean checkboxEnabled;
    private boolean bottomHeaderEnabled;
    private boolean headerDividerEnabled;
    private int headerCellHeight;
    private int cellHeight;
    private int dividerColor;
    private int dividerColorHeader;
    private int horizontalHeaderBackgroundColor;
    private int horizontalHeaderTextColor;
    private int verticalHeaderBackgroundColor;
    private int verticalHeaderTextColor;
    private int bottomHeaderBackgroundColor;
    private int bottomHeaderTextColor;
    private int cellBackgroundColor;
    private int cellTextColor;

    public FixTableLayout(Context context) {
        this(context, null);
    }

    public FixTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With no attrs (the one-argument constructor passes null), every flag takes its default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixTableLayout);
        checkboxEnabled = a.getBoolean(R.styleable.FixTableLayout_fixTableCheckbox, false);
        bottomHeaderEnabled = a.getBoolean(R.styleable.FixTableLayout_fixTableBottomHeader, false);
        // The header divider is on unless turned off, while the check column and the bottom row
        // are off unless turned on.
        headerDividerEnabled = a.getBoolean(R.styleable.FixTableLayout_fixTableHeaderDivider, true);
        // The TypedArray is recycled as soon as the flags are read and must not be touched after
        // this.
        a.recycle();
        // Heights are held in whole pixels for the current density, not in dp.
        headerCellHeight = getResources().getDimensionPixelSize(R.dimen.table_header_cell_height);
        cellHeight = getResources().getDimensionPixelSize(R.dimen.table_cell_height);
        dividerColor = ContextCompat.getColor(context, R.color.table_divider);
        dividerColorHeader = ContextCompat.getColor(context, R.color.table_divider_header);
        horizontalHeaderBackgroundColor = ContextCompat.getColor(context, R.color.table_header_background);
        horizontalHeaderTextColor = ContextCompat.getColor(context, R.color.table_header_text);
        verticalHeaderBackgroundColor = ContextCompat.getColor(context, R.color.table_left_background);
        verticalHeaderTextColor = ContextCompat.getColor(context, R.color.table_left_text);
        // The bottom row uses the same colour resources as the header row, so the two always
        // match.
        bottomHeaderBackgroundColor = ContextCompat.getColor(context, R.color.table_header_background);
        bottomHeaderTextColor = ContextCompat.getColor(context, R.color.table_header_text);
        cellBackgroundColor = ContextCompat.getColor(context, R.color.table_cell_background);
        cellTextColor = ContextCompat.getColor(context, R.color.table_cell_text);
        // Inflated last and attached to this layout, so the layout's views become this
        // FrameLayout's children only once every value above is set.
        LayoutInflater.from(context).inflate(R.layout.lay_fix_table, this, true);
    }

    /**
     * The getters return what the constructor read; the colours are resolved colour ints, not
     * resource ids.
     */
    public boolean isCheckboxEnabled() {
        return checkboxEnabled;
    }

    public boolean isBottomHeaderEnabled() {
        return bottomHeaderEnabled;
    }

    public boolean isHeaderDividerEnabled() {
        return headerDividerEnabled;
    }

    public int getHeaderCellHeight() {
        return headerCellHeight;
    }

    public int getCellHeight() {
        return cellHeight;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public int getDividerColorHeader() {
        return dividerColorHeader;
    }

    public int getHorizontalHeaderBackgroundColor() {
        return horizontalHeaderBackgroundColor;
    }

    public int getHorizontalHeaderTextColor() {
        return horizontalHeaderTextColor;
    }

    public int getVerticalHeaderBackgroundColor() {
        return verticalHeaderBackgroundColor;
    }

    public int getVerticalHeaderTextColor() {
        return verticalHeaderTextColor;
    }

    public int getBottomHeaderBackgroundColor() {
        return bottomHeaderBackgroundColor;
    }

    public int getBottomHeaderTextColor() {
        return bottomHeaderTextColor;
    }

    public int getCellBackgroundColor() {
        return cellBackgroundColor;
    }

    public int getCellTextColor() {
        return cellTextColor;
    }
}
