/*
 * Follows the daily travel flow from the vehicle list fragment to one vehicle's records and on to
 * the stoppage map. The Intent started by the list tap is reused to build DailyTravelDetail, so
 * the detail screen loads the vehicleId that was chosen in the list.
 */
package com.taltator.flitrack.vts.reports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.taltator.flitrack.vts.main.StoppageMap;
import com.taltator.indiabesttrack.vts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StandIn;

/** J18: vehicle list -> a vehicle's records of a picked day -> a record on the map. */
@RunWith(RobolectricTestRunner.class)
public class DailyTravelTest {

    @Test
    public void aVehiclesRecordsOfThePickedDayAreListedAndOneOpensOnTheMap() {
        ReportHost.login();
        DailyTravelListFragment vehicles = ReportHost.show(new DailyTravelListFragment());
        ListView list = vehicles.getView().findViewById(R.id.lvDashboardDetail);
        assertEquals(3, list.getAdapter().getCount());
        // Position 1 is the second vehicle, which carries vehicleId 2.
        shadowOf(list).performItemClick(1);
        Intent intent = shadowOf(vehicles.getActivity()).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("vehicleId", 0));

        // The detail is built from the captured Intent, so it sees the same extras the list put
        // in.
        DailyTravelDetail detail = Robolectric.buildActivity(DailyTravelDetail.class, intent).setup().get();
        StandIn.settle();
        // The range is the whole of yesterday, 00:00 to 23:59, set through the picker dialogs.
        ReportHost.pick(detail, detail.findViewById(R.id.btnFromDate), 1, 0, 0);
        ReportHost.pick(detail, detail.findViewById(R.id.btnToDate), 1, 23, 59);
        detail.findViewById(R.id.btnApply).performClick();
        StandIn.settle();
        ListView records = detail.findViewById(R.id.lv_report);
        assertEquals(3, records.getAdapter().getCount());

        // The second record opens StoppageMap with its latitude as a double, compared within
        // 0.001.
        shadowOf(records).performItemClick(1);
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(StoppageMap.class.getName(), map.getComponent().getClassName());
        assertEquals(12.93, map.getDoubleExtra("latitude", 0), 0.001);
    }
}
