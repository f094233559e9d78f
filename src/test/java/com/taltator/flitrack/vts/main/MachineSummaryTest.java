/*
 * Robolectric test that MachineSummary, after login and its initial load, lists the stub's two
 * machine-hour rows once yesterday's range is applied.
 */
package com.taltator.flitrack.vts.main;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltator.flitrack.vts.reports.ReportHost;
import com.taltator.flitrack.vts.reports.ReportListsTest;
import com.taltator.indiabesttrack.vts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StandIn;

/** J22: the machine summary loads its report for the range (two vehicles yesterday). */
@RunWith(RobolectricTestRunner.class)
public class MachineSummaryTest {

    @Test
    public void machineHoursOfTheRangeAreListed() {
        ReportHost.login();
        MachineSummary summary = Robolectric.setupActivity(MachineSummary.class);
        // The first settle drains the load started on opening, before the range is changed.
        StandIn.settle();

        ReportListsTest.yesterday(summary.fromCalendar, summary.toCalendar);
        summary.findViewById(R.id.btnApply).performClick();
        StandIn.settle();
        RecyclerView list = summary.findViewById(R.id.rvMachine);
        assertEquals(2, list.getAdapter().getItemCount());
        // With rows present, the empty-state label is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, summary.findViewById(R.id.txtNoData).getVisibility());
    }
}
