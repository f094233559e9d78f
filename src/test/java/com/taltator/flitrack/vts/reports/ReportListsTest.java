/*
 * Covers several simpler report screens hosted by ReportHost: the stoppage summary with its
 * company filter, vehicle services with a search box, the driver list, and RF-ID reads. setUp logs
 * in before every test. Each test then shows one fragment and, where a range is needed, shifts the
 * fragment's own calendars with yesterday before pressing Apply. DigitalPortTest and FuelGraphTest
 * reuse yesterday in the same way.
 */
package com.taltator.flitrack.vts.reports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltator.flitrack.vts.fragments.DriverInfoFragment;
import com.taltator.flitrack.vts.models.DriverBean;
import com.taltator.flitrack.vts.models.StopReportItem;
import com.taltator.indiabesttrack.vts.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stub.server.StandIn;

/** J16 (driver and vehicle info), J19 (stoppage summary), J22 (RF-ID reads) against the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class ReportListsTest {

    @Before
    public void setUp() {
        ReportHost.login();
    }

    /** Moves a today-so-far range to yesterday (whole day). */
    public static void yesterday(Calendar from, Calendar to) {
        // Both ends move back one day and the start keeps its time; month ends roll over, so the
        // 1st becomes the last day of the previous month.
        from.add(Calendar.DAY_OF_MONTH, -1);
        to.add(Calendar.DAY_OF_MONTH, -1);
        // Only the end's hour and minute change; its seconds and milliseconds stay as they were.
        to.set(Calendar.HOUR_OF_DAY, 23);
        to.set(Calendar.MINUTE, 59);
    }

    @Test
    public void stoppageSummaryCountsEachVehiclesStopsAndNarrowsToACompany() {
        StoppageSummaryReport report = ReportHost.show(new StoppageSummaryReport());
        // The calendars are changed in place, so the fragment's own fields hold the new range when
        // Apply is clicked.
        yesterday(report.fromCalendar, report.toCalendar);
        report.getView().findViewById(R.id.btnApply).performClick();
        StandIn.settle();
        ListView list = report.getView().findViewById(R.id.travelList);
        assertEquals(2, list.getAdapter().getCount());
        // getTotalStop returns text, so the second vehicle's single stop is compared as "1".
        assertEquals("1", ((StopReportItem) list.getAdapter().getItem(1)).getTotalStop());

        // The filter menu item fills companyList with four entries. Position 2 is chosen and then
        // applied with the filter's own button.
        report.onOptionsItemSelected(new RoboMenuItem(R.id.menu_filter));
        StandIn.settle();
        assertEquals(4, report.companyList.getAdapter().getCount());
        shadowOf(report.companyList).performItemClick(2);
        report.getView().findViewById(R.id.btnFilterApply).performClick();
        StandIn.settle();
        // Under that company the list is empty, and the no-data text replaces the rows.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(report.getString(R.string.no_data), report.noDataText.getText().toString());
    }

    @Test
    public void vehicleServicesListAndFilterByVehicle() {
        VehicleServiceInfo info = ReportHost.show(new VehicleServiceInfo());
        assertEquals(2, info.rvView.getAdapter().getItemCount());
        info.edSearch.setText("KA02");
        // After the search text is set, only the main looper is idled, with no settle(); "KA02"
        // keeps one of the two rows.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, info.rvView.getAdapter().getItemCount());
    }

    @Test
    public void driversListAndADriverWithoutNumberCannotBeCalled() {
        DriverInfoFragment drivers = ReportHost.show(new DriverInfoFragment());
        RecyclerView list = drivers.getView().findViewById(R.id.rv_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // The driver is built with Gson from JSON, so only the two fields the test needs are set.
        // A contactNo1 of "--" makes callDriver show the no-number toast.
        DriverBean noNumber = new com.google.gson.Gson().fromJson("{\"driverName\":\"x\",\"contactNo1\":\"--\"}", DriverBean.class);
        drivers.callDriver(noNumber);
        assertEquals(drivers.getString(R.string.no_number_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rfIdReadsOfTheRangeAreListed() {
        RfIdReport report = ReportHost.show(new RfIdReport());
        yesterday(report.fromCalendar, report.toCalendar);
        report.getView().findViewById(R.id.btnApply).performClick();
        StandIn.settle();
        assertEquals(2, report.adapter.getCount());
        // The adapter's getItem returns a typed row, so getRfidNo is read without a cast.
        assertEquals("RF-0012", report.adapter.getItem(0).getRfidNo());
    }
}
