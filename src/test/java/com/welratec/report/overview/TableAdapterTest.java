/*
 * Drives a TableAdapter over a FixTableLayout in a Robolectric activity and checks sorting,
 * filtering, reloading, the optional check-box column and row taps the way a user triggers them.
 * setUp builds a two-column table (Name, Value) over three rows: beta 2, alpha 3, gamma 1. It
 * wires a name filter and a bind listener that, when called with a column, sorts by that column,
 * then idles the main looper so queued adapter work lands. Each test reads the current item order
 * through names() and taps views through TableTaps. After every filter call the looper is idled,
 * because results show only once queued work has run.
 */
package com.welratec.report.overview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taltator.indiabesttrack.vts.R;
import com.welratec.report.overview.adapter.TableAdapter;
import com.welratec.report.overview.model.ColumnHeader;
import com.welratec.report.overview.model.TableRow;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TableAdapterTest {

    /**
     * Minimal TableRow whose cells are name then value, so column 0 is the name and column 1 the
     * value.
     */
    static final class Row implements TableRow {
        final String name;
        final String value;

        Row(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public String[] getTableRowData() {
            return new String[]{name, value};
        }
    }

    /**
     * Rebuilt by setUp before every test, so sort and filter state never carries over from one
     * test to the next.
     */
    FixTableLayout table;
    TableAdapter<Row> adapter;

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        table = new FixTableLayout(activity);
        activity.setContentView(table);
        ArrayList<ColumnHeader> headers = new ArrayList<>(Arrays.asList(
                new ColumnHeader("Name", 100), new ColumnHeader("Value", 100)));
        // Starts with no rows; setItems fills it only after the filter and listener are wired.
        adapter = new TableAdapter<>(table, headers, new ArrayList<>(), "Name");
        // Filtering matches the text against each row's name only. The filter test expects "ALP"
        // to keep alpha, so the match is expected to ignore case.
        adapter.addFilterConsumers(row -> row.name);
        adapter.setOnTextBindListener((column, title, view) -> {
            // Sorts by comparing the column's strings, not numbers. The values are single digits,
            // so string order equals numeric order here, whereas "10" would sort before "2".
            adapter.sortByColumn(column, (a, b) -> a.getTableRowData()[column].compareTo(b.getTableRowData()[column]));
            return Unit.INSTANCE;
        });
        // The insertion order beta, alpha, gamma is what an empty filter is expected to restore.
        adapter.setItems(new ArrayList<>(Arrays.asList(
                new Row("beta", "2"), new Row("alpha", "3"), new Row("gamma", "1"))));
        // Lets the adapter's queued updates and the table's layout run before any test reads rows
        // or views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives the current item names in display order, separated by spaces, e.g. "gamma beta alpha";
     * trim drops the trailing space.
     */
    private String names() {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            out.append(adapter.getItem(i).name).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void headerAndCornerTapsSortThenReverse() {
        // Column 1 holds the values 2, 3, 1, so the first tap sorts ascending by value: gamma 1,
        // beta 2, alpha 3. A second tap on the same column reverses that order.
        TableTaps.tapHeader(table, 1);
        assertEquals("gamma beta alpha", names());
        TableTaps.tapHeader(table, 1);
        assertEquals("alpha beta gamma", names());
        // The corner view's first click is expected to leave the order as it is, and its second
        // click to reverse it.
        table.findViewById(R.id.left_top_view).performClick();
        assertEquals("alpha beta gamma", names());
        table.findViewById(R.id.left_top_view).performClick();
        assertEquals("gamma beta alpha", names());
    }

    @Test
    public void filterKeepsMatchingRowsAndEmptyTextRestoresAll() {
        // Upper-case "ALP" must still keep alpha. The looper has to run before the filtered rows
        // show.
        adapter.getFilter().filter("ALP");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("alpha", names());
        // Empty text brings back all rows in their original insertion order, not in any sorted
        // order.
        adapter.getFilter().filter("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("beta alpha gamma", names());
    }

    @Test
    public void reloadAfterASearchWithoutMatchesKeepsNoOldRows() {
        // Leaves no matching rows, so the displayed list is empty when the data is reloaded.
        adapter.getFilter().filter("zzz");
        shadowOf(Looper.getMainLooper()).idle();
        // After clearing and loading one row, an empty filter must show only delta; the three rows
        // filtered away earlier must not come back.
        adapter.clearData();
        adapter.setItems(new ArrayList<>(Arrays.asList(new Row("delta", "4"))));
        adapter.getFilter().filter("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("delta", names());
    }

    @Test
    public void checkColumnShowsOnlyWhenTheLayoutAsksAndATapTogglesTheRow() {
        // The default table, built without the attribute, hides the check-box column.
        assertEquals(View.GONE, table.findViewById(R.id.rvCheckbox).getVisibility());

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Setting fixTableCheckbox to "true" in the attribute set is what turns the column on.
        FixTableLayout checkTable = new FixTableLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fixTableCheckbox, "true").build());
        activity.setContentView(checkTable);
        TableAdapter<Row> checked = new TableAdapter<>(checkTable,
                new ArrayList<>(Arrays.asList(new ColumnHeader("Name", 100))), new ArrayList<>(), "Name");
        checked.setItems(new ArrayList<>(Arrays.asList(new Row("beta", "2"), new Row("alpha", "3"))));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView boxes = checkTable.findViewById(R.id.rvCheckbox);
        assertEquals(View.VISIBLE, boxes.getVisibility());
        // Child 1 is the check box of row 1 (alpha). The touch lands 5 px inside it, in the
        // RecyclerView's own coordinates. It is a down followed by an up 50 ms later, so it reads
        // as a tap and not a long press.
        View box = boxes.getChildAt(1);
        long now = SystemClock.uptimeMillis();
        boxes.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, box.getX() + 5, box.getY() + 5, 0));
        boxes.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, box.getX() + 5, box.getY() + 5, 0));
        // Only the tapped row flips to checked; row 0 stays false.
        assertEquals(Boolean.TRUE, checked.getCheckStates().get(1));
        assertEquals(Boolean.FALSE, checked.getCheckStates().get(0));
    }

    @Test
    public void tapOnLeftColumnReportsTheRow() {
        // A one-element array, because the lambda may capture only effectively final variables yet
        // has to record the result.
        String[] tapped = new String[1];
        adapter.setOnRowClickListener((position, row) -> {
            tapped[0] = position + ":" + row.name;
            return Unit.INSTANCE;
        });
        // Row 1 of the unsorted data is alpha, so the listener should receive position 1 and that
        // row.
        TableTaps.tapRow(table, 1);
        assertEquals("1:alpha", tapped[0]);
    }
}
