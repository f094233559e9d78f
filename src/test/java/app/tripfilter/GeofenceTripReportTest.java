/*
 * Runs the geofence trip summary fragment inside ReportHost, picks a day range and two vehicles,
 * applies the filter and reads the resulting table columns. A search text then narrows the rows,
 * and it takes effect only after the filter is applied again. The playback icon on the first
 * remaining row must start PlayBackActivity for that trip's vehicle and start time.
 */
package app.tripfilter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.main.PlayBackActivity;
import com.taltator.flitrack.vts.masteradapter.GeofenceTripSummaryTable;
import com.taltator.flitrack.vts.masterreport.ReportHost;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.indiabesttrack.vts.R;
import com.welratec.report.overview.TableTaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StandIn;

/** J28: geofence trips of the chosen vehicles, searched by fence; a trip's playback icon opens its playback. */
@RunWith(RobolectricTestRunner.class)
public class GeofenceTripReportTest {

    @Test
    public void tripsOfTheChosenVehiclesKeepTheSearchOnReloadAndPlayBack() {
        ReportHost.login();
        GeofenceTripSummaryFragment fragment = new GeofenceTripSummaryFragment();
        BaseActivity host = ReportHost.show(fragment);
        View root = fragment.requireView();
        ListView vehicles = root.findViewById(R.id.lvVehicle);
        assertEquals(3, vehicles.getCount());
        // The range is set straight on the fragment's calendars and covers all of yesterday from
        // 00:00 to 23:59, so the test does not go through the date pickers.
        GeofenceTripSummaryFragment.getFromCalendar(fragment).setTime(ReportHost.yesterday(0, 0).getTime());
        GeofenceTripSummaryFragment.getToCalendar(fragment).setTime(ReportHost.yesterday(23, 59).getTime());
        vehicles.performItemClick(vehicles.getChildAt(0), 0, 0);
        vehicles.performItemClick(vehicles.getChildAt(1), 1, 1);
        root.findViewById(R.id.btnFilterApply).performClick();
        StandIn.settle();
        GeofenceTripSummaryTable table = GeofenceTripSummaryFragment.getMasterAdapter(fragment);
        // Column 4 holds one fence name per row, joined by "|"; with both chosen vehicles the
        // three trips come back in this order.
        assertEquals("North Depot|Hosur Warehouse|South Yard", TableTaps.column(table, 4));

        ((EditText) root.findViewById(R.id.edSearch)).setText("south");
        StandIn.settle();
        root.findViewById(R.id.btnFilterApply).performClick();
        StandIn.settle();
        assertEquals("KA02CD5678", TableTaps.column(table, 2));

        RecyclerView rows = root.findViewById(R.id.recyclerView);
        ((ViewGroup) rows.getChildAt(0)).getChildAt(14).findViewById(android.R.id.icon).performClick();
        Intent intent = ReportHost.next(host);
        assertEquals(PlayBackActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("vehicleId", 0));
        assertEquals(ReportHost.yesterday(17, 0).getTimeInMillis(), intent.getLongExtra(AppConstants.EXTRA_START_MILLIS, 0));
    }
}
