/*
 * Shows the fuel graph fragment and checks that, before any range is applied, it lists three
 * vehicles and shows no data. It then applies yesterday's range and checks the chart and its
 * summary line.
 */
package com.taltator.flitrack.vts.reports.fuel;

import static org.junit.Assert.assertEquals;

import com.taltator.flitrack.vts.reports.ReportListsTest;
import com.taltator.flitrack.vts.reports.ReportHost;
import com.taltator.indiabesttrack.vts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StandIn;

/** J22: the fuel graph of the first vehicle over a range; nothing read today. */
@RunWith(RobolectricTestRunner.class)
public class FuelGraphTest {

    @Test
    public void drawsTheFirstVehiclesFuelLevelsOverTheRange() {
        ReportHost.login();
        FuelGraphFragment graph = ReportHost.show(new FuelGraphFragment());
        assertEquals(3, graph.spVehicle.getAdapter().getCount());
        assertEquals(graph.getString(R.string.no_data), graph.tvNoData.getText().toString());

        ReportListsTest.yesterday(graph.fromCalendar, graph.toCalendar);
        graph.getView().findViewById(R.id.btnApply).performClick();
        StandIn.settle();
        // The first data set holds seven readings. The summary gives the first and last level
        // followed by the minimum and maximum, all in litres.
        assertEquals(7, graph.fuelChart.getData().getDataSets().get(0).getEntryCount());
        assertEquals("60.0 l -> 78.5 l (min 55.7 l, max 80.0 l)", graph.tvFuelSummary.getText().toString());
    }
}
