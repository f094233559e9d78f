/*
 * Tests the three levels of the temperature report: one summary row per vehicle for yesterday, one
 * vehicle's days, and the timed readings of one day. setUp loads the summary once through Apply,
 * so both tests start from the same two rows. Each deeper level is reached by tapping row 0 and
 * opening the Intent the previous screen started.
 */
package com.taltator.flitrack.vts.masterreport.temprature;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.taltator.flitrack.vts.masterreport.ReportHost;
import com.taltator.indiabesttrack.vts.R;
import com.welratec.report.overview.TableTaps;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StandIn;

/** J24: temperature summary -> one object's days -> that day's readings. */
@RunWith(RobolectricTestRunner.class)
public class TemperatureReportTest {

    /**
     * Shared by both tests; setUp leaves it holding yesterday's two vehicles.
     */
    MasterTemperatureSummary summary;

    @Before
    public void setUp() {
        ReportHost.login();
        summary = new MasterTemperatureSummary();
        ReportHost.show(summary);
        summary.fromCalendar.setTime(ReportHost.yesterday(0, 0).getTime());
        summary.toCalendar.setTime(ReportHost.yesterday(23, 59).getTime());
        summary.btnApply.performClick();
        StandIn.settle();
    }

    @Test
    public void summaryRowOpensTheObjectsDaysAndADayOpensItsReadings() {
        assertEquals("KA01AB1234|KA02CD5678", TableTaps.column(summary.reportTable, 0));
        // The second vehicle's value is negative and is shown with its sign, as "-2.0".
        assertEquals("6.0|-2.0", TableTaps.column(summary.reportTable, 1));

        TableTaps.tapRow(summary.fixTableLayout, 0);
        Intent intent = ReportHost.next(summary.getActivity());
        MasterTemperatureDetailActivity detail = ReportHost.open(MasterTemperatureDetailActivity.class, intent);
        assertEquals("4.5", TableTaps.column(detail.reportTable, 3));
        assertEquals("55.3", TableTaps.column(detail.reportTable, 1));

        TableTaps.tapRow(detail.fixTableLayout, 0);
        MasterTemperatureDetailSummaryActivity readings =
                ReportHost.open(MasterTemperatureDetailSummaryActivity.class, ReportHost.next(detail));
        assertEquals("08:00:00|10:00:00|12:00:00", TableTaps.column(readings.tableAdapter, 0));
        RecyclerView rows = readings.fixTableLayout.findViewById(R.id.recyclerView);
        // Row 2 is the 12:00:00 reading. Its third cell holds the icon view, looked up by
        // android.R.id.icon.
        ImageView acIcon = ((ViewGroup) rows.getChildAt(2)).getChildAt(2).findViewById(android.R.id.icon);
        assertEquals(View.VISIBLE, acIcon.getVisibility());
        // getCreatedFromResId shows which drawable was set, here the off-status icon; a visibility
        // check alone would pass for any status.
        assertEquals(R.drawable.ic_status_off, shadowOf(acIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rangeOfMoreThanSevenDaysIsRefused() {
        // Moving the start back nine days gives a range from ten days ago at 00:00 to yesterday at
        // 23:59, which is over the seven-day limit.
        summary.fromCalendar.add(Calendar.DAY_OF_MONTH, -9);
        summary.btnApply.performClick();
        assertEquals("Date difference must not be more than seven days", ShadowToast.getTextOfLatestToast());
        // The check runs without settle(), right after the refused click. The two rows from setUp
        // are still there, so a refusal does not clear the table.
        assertEquals(2, summary.reportTable.getItemCount());
    }
}
