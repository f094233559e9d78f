/*
 * Tests the alert report activity, which is started directly instead of through show. setUp logs
 * in and starts it, and each test picks dates in the slide date picker and presses Apply. One test
 * checks that yesterday's two alerts are listed and that tapping one starts AlertMap with the
 * alert as a serializable extra. The other checks that an end earlier than the start is refused
 * with a toast.
 */
package com.taltator.flitrack.vts.reports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.taltator.flitrack.vts.main.AlertMap;
import com.taltator.flitrack.vts.models.AlertDetailItem;
import com.taltator.indiabesttrack.vts.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StandIn;

/** J20: alerts of a picked range, one opened on the map; a reversed range. */
@RunWith(RobolectricTestRunner.class)
public class AlertReportTest {

    private AlertReport report;

    @Before
    public void setUp() {
        ReportHost.login();
        report = Robolectric.setupActivity(AlertReport.class);
        StandIn.settle();
    }

    @Test
    public void alertsOfThePickedRangeAreListedAndOneOpensOnTheMap() {
        // Both ends are yesterday (daysAgo 1), from 00:00 to 23:59.
        ReportHost.pick(report, report.startDateView, 1, 0, 0);
        ReportHost.pick(report, report.endDateView, 1, 23, 59);
        report.findViewById(R.id.btnApply).performClick();
        StandIn.settle();

        ListView list = report.findViewById(R.id.lv_alert);
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        Intent intent = shadowOf(report).getNextStartedActivity();
        assertEquals(AlertMap.class.getName(), intent.getComponent().getClassName());
        // The whole alert object travels under the "data" key, and the test reads it back from the
        // Intent.
        AlertDetailItem alert = (AlertDetailItem) intent.getSerializableExtra("data");
        assertEquals("KA01AB1234", alert.vehicle_number);
        assertEquals("Over speed", alert.connected_entity);
    }

    @Test
    public void aStartAfterTheEndIsRefused() {
        // Only the end is moved, to 10:00 two days ago; the start is left as it was, which makes
        // the range reversed.
        ReportHost.pick(report, report.endDateView, 2, 10, 0);
        report.findViewById(R.id.btnApply).performClick();
        assertEquals(report.getString(R.string.to_date_must_be_grater_then_from_date), ShadowToast.getTextOfLatestToast());
    }
}
