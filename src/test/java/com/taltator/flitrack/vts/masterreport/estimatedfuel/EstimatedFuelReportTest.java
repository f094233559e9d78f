/*
 * One test runs EstimatedFuelFragment in a ReportHost over all of yesterday and reads its table
 * through TableTaps, as column values joined by "|". It then narrows the table with the search box
 * and opens the remaining row's detail screen from the intent that tap recorded. The static
 * getters reach the fragment's calendars and adapters, so the range is set directly rather than
 * through date pickers.
 */
package com.taltator.flitrack.vts.masterreport.estimatedfuel;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.masterreport.ReportHost;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.indiabesttrack.vts.R;
import com.welratec.report.overview.TableTaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import stub.server.StandIn;

/** J27: estimated fuel per object over the range -> the object's trips. */
@RunWith(RobolectricTestRunner.class)
public class EstimatedFuelReportTest {

    @Test
    public void objectsFuelIsSearchedAndARowOpensItsTrips() {
        ReportHost.login();
        EstimatedFuelFragment fragment = new EstimatedFuelFragment();
        BaseActivity host = ReportHost.show(fragment);
        // 00:00 to 23:59 covers the whole of yesterday.
        EstimatedFuelFragment.getCalFrom(fragment).setTime(ReportHost.yesterday(0, 0).getTime());
        EstimatedFuelFragment.getCalTo(fragment).setTime(ReportHost.yesterday(23, 59).getTime());
        fragment.requireView().findViewById(R.id.btnApply).performClick();
        StandIn.settle();
        // Column 0 holds the vehicle numbers and column 3 the fuel, one value per row in table
        // order: 122.5 for the first vehicle and 31.0 for the second.
        assertEquals("KA01AB1234|KA02CD5678", TableTaps.column(EstimatedFuelFragment.getAdapter(fragment), 0));
        assertEquals("122.5|31.0", TableTaps.column(EstimatedFuelFragment.getAdapter(fragment), 3));

        ((EditText) fragment.requireView().findViewById(R.id.edSearch)).setText("cd56");
        StandIn.settle();
        assertEquals("KA02CD5678", TableTaps.column(EstimatedFuelFragment.getAdapter(fragment), 0));

        // Row 0 of the filtered table is KA02CD5678. The intent it starts carries the same start
        // calendar the list used.
        TableTaps.tapRow(fragment.requireView().findViewById(R.id.fixTableLayout), 0);
        Intent intent = ReportHost.next(host);
        assertEquals(ReportHost.yesterday(0, 0).getTime(), ((Calendar) intent.getSerializableExtra(AppConstants.FROM_DATE)).getTime());
        EstimateFuelDetail detail = ReportHost.open(EstimateFuelDetail.class, intent);
        // Each detail column reads as a single value with no "|", so the detail table has one row.
        assertEquals("Electronic City", TableTaps.column(EstimateFuelDetail.getAdapter(detail), 4));
        assertEquals("03:00", TableTaps.column(EstimateFuelDetail.getAdapter(detail), 6));
    }
}
