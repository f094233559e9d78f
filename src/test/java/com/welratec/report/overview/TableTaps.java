/*
 * Reads a report table's rows and sends it taps the way a user would. column reads one column of
 * the adapter's current items. tapRow dispatches a down and an up touch to a cell of the fixed
 * left column, and tapHeader clicks a header cell. The tap helpers find views by id in the table's
 * hierarchy, so the table's children must already be attached, or getChildAt returns null.
 */
package com.welratec.report.overview;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.taltator.indiabesttrack.vts.R;
import com.welratec.report.overview.adapter.TableAdapter;
import com.welratec.report.overview.model.TableRow;

/** Test helper: what a report table shows and taps on it as a user makes them. */
public final class TableTaps {

    private TableTaps() {
    }

    /** Column 0 of each row, joined with "|". */
    public static String column(TableAdapter<? extends TableRow> table, int column) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < table.getItemCount(); i++) {
            // Reads the given column index of each row. "|" goes before every value but the first,
            // so rows a and b give "a|b", and a table with no rows gives an empty string.
            out.append(i == 0 ? "" : "|").append(table.getItem(i).getTableRowData()[column]);
        }
        return out.toString();
    }

    /** A tap on the fixed left cell of row. */
    public static void tapRow(View table, int row) {
        RecyclerView left = table.findViewById(R.id.leftViews);
        // getChildAt counts attached children, so row matches an adapter position only while the
        // list is scrolled to its top.
        View cell = left.getChildAt(row);
        // The cell's position plus 5 px lands inside the cell, in the RecyclerView's coordinates,
        // which is what dispatchTouchEvent on it expects.
        float x = cell.getX() + 5;
        float y = cell.getY() + 5;
        long now = SystemClock.uptimeMillis();
        // Both events share one down time, and the up follows 50 ms later, well under the
        // long-press timeout, so the pair reads as a click.
        left.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        left.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A tap on the header of column. */
    public static void tapHeader(View table, int column) {
        ((ViewGroup) ((ViewGroup) table.findViewById(R.id.titleView)).getChildAt(0)).getChildAt(column).performClick();
    }
}
