/*
 * Loads yesterday's railway-employee duties by setting the summary's from and to dates and
 * pressing Apply, then taps rows. A duty without stops only shows a toast, while a duty with stops
 * opens a detail screen listing them. The host returned by show is kept because both taps are
 * checked through what it starts next.
 */
package com.taltator.flitrack.vts.masterreport.railwayemployee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.taltator.flitrack.vts.masterreport.ReportHost;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.welratec.report.overview.TableTaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StandIn;

/** J26: railway employees' duties -> the stops of one duty; a duty without stops has no detail. */
@RunWith(RobolectricTestRunner.class)
public class RailwayEmployeeReportTest {

    @Test
    public void dutyRowOpensItsStopsAndADutyWithoutStopsSaysSo() {
        ReportHost.login();
        MasterRailwayEmployeeSummary summary = new MasterRailwayEmployeeSummary();
        BaseActivity host = ReportHost.show(summary);
        // The calendars are set in place to cover yesterday from 00:00 to 23:59, and the click on
        // Apply is what triggers the load.
        summary.fromDate.setTime(ReportHost.yesterday(0, 0).getTime());
        summary.toDate.setTime(ReportHost.yesterday(23, 59).getTime());
        summary.btnApply.performClick();
        StandIn.settle();
        assertEquals("Suresh Patil|Kiran Das", TableTaps.column(summary.tableAdapter, 0));

        // Row 1 (Kiran Das) has no stops, so nothing is started and the toast is the only result.
        TableTaps.tapRow(summary.fixTableLayout, 1);
        assertNull(ReportHost.next(host));
        assertEquals("No data available", ShadowToast.getTextOfLatestToast());

        TableTaps.tapRow(summary.fixTableLayout, 0);
        MasterRailwayEmployeeDetail detail = ReportHost.open(MasterRailwayEmployeeDetail.class, ReportHost.next(host));
        // Suresh Patil's duty has two stops, numbered 1 and 2, with the place in column 4 and a
        // time in column 2.
        assertEquals("1|2", TableTaps.column(detail.tableAdapter, 0));
        assertEquals("Km 14 signal|Km 19 cabin", TableTaps.column(detail.tableAdapter, 4));
        assertEquals("00:20|00:45", TableTaps.column(detail.tableAdapter, 2));
    }
}
