/*
 * Follows the digital port report from yesterday's per-vehicle summary to the switching list of
 * one port. The range is shifted with ReportListsTest.yesterday, and the recycler view is laid out
 * by hand so its rows exist. Tapping the first port starts DigitalPortDetailActivity with that
 * port's portNo.
 */
package com.taltator.flitrack.vts.reports.digitalport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltator.flitrack.vts.reports.ReportHost;
import com.taltator.flitrack.vts.reports.ReportListsTest;
import com.taltator.indiabesttrack.vts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StandIn;

/** J23: ports of each vehicle for a range; tapping a port lists its switchings. */
@RunWith(RobolectricTestRunner.class)
public class DigitalPortTest {

    @Test
    public void aPortsSwitchingsAreListedWithHowLongItWasOpenAndClosed() {
        ReportHost.login();
        DigitalPortSummary summary = ReportHost.show(new DigitalPortSummary());
        ReportListsTest.yesterday(summary.fromCalendar, summary.toCalendar);
        summary.btnApply.performClick();
        StandIn.settle();
        assertEquals(2, summary.rvDigitalPort.getAdapter().getItemCount());

        // Robolectric leaves the list without a layout, so measure and layout create the row views
        // that getChildAt reads.
        summary.rvDigitalPort.measure(0, 0);
        summary.rvDigitalPort.layout(0, 0, 1000, 2000);
        LinearLayout ports = summary.rvDigitalPort.getChildAt(0).findViewById(R.id.ll_ports);
        // Each port is a TextView inside ll_ports; its text gives the port name and its ON and OFF
        // counts.
        assertEquals("AC : 2 ON / 2 OFF", ((TextView) ports.getChildAt(0)).getText().toString());
        ports.getChildAt(0).performClick();
        Intent intent = shadowOf(summary.getActivity()).getNextStartedActivity();
        // The extra is read with a default of 0, so a missing portNo fails the check against 1.
        assertEquals(1, intent.getIntExtra("portNo", 0));

        DigitalPortDetailActivity detail = Robolectric.buildActivity(DigitalPortDetailActivity.class, intent).setup().get();
        StandIn.settle();
        LinearLayout rows = detail.findViewById(R.id.ll_port_list);
        assertEquals(2, rows.getChildCount());
        // Each switching is a DigitalPortListView. The open and close durations use different
        // formats, "00:45" and "2h 10m", and both are compared as text.
        DigitalPortListView first = (DigitalPortListView) rows.getChildAt(0);
        assertEquals("00:45", first.tvOpenDuration.getText().toString());
        assertEquals("2h 10m", first.tvCloseDuration.getText().toString());
    }
}
