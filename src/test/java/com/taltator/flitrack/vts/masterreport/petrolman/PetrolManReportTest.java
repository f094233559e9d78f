/*
 * Drives one petrol-man summary through a full day's use in a single test. It loads yesterday's
 * report through the date listener, then sorts it, searches it and filters it, checking column 0
 * of the table after each step. Each step starts from the state the one before left behind, so the
 * order of the checks matters.
 */
package com.taltator.flitrack.vts.masterreport.petrolman;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltator.flitrack.vts.masterreport.ReportHost;
import com.welratec.report.overview.TableTaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import stub.server.StandIn;

/** J25: one day's petrol-man report, searched (and the search cleared), sorted and narrowed to an exception. */
@RunWith(RobolectricTestRunner.class)
public class PetrolManReportTest {

    @Test
    public void dayReportIsSearchedSortedAndNarrowedByTheExceptionFilter() {
        ReportHost.login();
        MasterPetrolManSummary summary = new MasterPetrolManSummary();
        ReportHost.show(summary);
        // The listener is given yesterday at 00:00 directly, with no picker involved. The names
        // then come in load order: Ravi, Anil, Meena.
        new PetrolManDateListener(summary).onDateSet(ReportHost.yesterday(0, 0).getTime());
        StandIn.settle();
        assertEquals("Ravi Kumar|Anil Shetty|Meena Rao", TableTaps.column(summary.reportTable, 0));

        // Tapping header column 10 reorders the names alphabetically (Anil, Meena, Ravi). The
        // later checks expect this order to still hold after the search is cleared.
        TableTaps.tapHeader(summary.fixTableLayout, 10);
        assertEquals("Anil Shetty|Meena Rao|Ravi Kumar", TableTaps.column(summary.reportTable, 0));

        // The search is case-insensitive: "MEENA" keeps only "Meena Rao".
        summary.edSearch.setText("MEENA");
        StandIn.settle();
        assertEquals("Meena Rao", TableTaps.column(summary.reportTable, 0));
        // Emptying the search box brings back the sorted order, not the load order.
        summary.edSearch.setText("");
        StandIn.settle();
        assertEquals("Anil Shetty|Meena Rao|Ravi Kumar", TableTaps.column(summary.reportTable, 0));

        // A RoboMenuItem without an id is enough to open the filter panel, whose first of three
        // entries is "No Filter".
        summary.onOptionsItemSelected(new RoboMenuItem());
        StandIn.settle();
        assertEquals(View.VISIBLE, summary.panelFilter.getVisibility());
        RecyclerView filters = summary.recyclerView;
        assertEquals(3, filters.getAdapter().getItemCount());
        assertEquals("No Filter", summary.filterAdapter.getItem(0).getName());
        // Clicking the second filter entry hides the panel, empties the search box and narrows the
        // table to Ravi Kumar alone. The entry's own name is never checked.
        filters.getChildAt(1).performClick();
        StandIn.settle();
        assertEquals(View.GONE, summary.panelFilter.getVisibility());
        assertEquals("", summary.edSearch.getText().toString());
        assertEquals("Ravi Kumar", TableTaps.column(summary.reportTable, 0));
    }
}
