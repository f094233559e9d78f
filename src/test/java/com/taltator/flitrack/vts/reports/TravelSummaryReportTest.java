/*
 * Tests the travel summary fragment in four ways: a listed range and its drill-down into
 * TravelDetail, a check that average speed never exceeds maximum speed, a check that picking the
 * start date leaves the end alone, and the refusal of a reversed range. setUp shows a fresh
 * fragment for each test. apply shifts the fragment's default range back by whole days and presses
 * Apply. Several steps change the calendars in place, so each later step depends on the values the
 * earlier steps left.
 */
package com.taltator.flitrack.vts.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.models.TravelSummaryItem;
import com.taltator.flitrack.vts.slideDatePicker.SlideDatePicker;
import com.taltator.indiabesttrack.vts.R;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stub.server.StandIn;

/** J17: travel summary of a chosen range, filtered by company, then one vehicle's travel day by day. */
@RunWith(RobolectricTestRunner.class)
public class TravelSummaryReportTest {

    /**
     * setUp replaces this with a new fragment before each test.
     */
    private TravelSummaryReport report;

    @Before
    public void setUp() {
        ReportHost.login();
        report = ReportHost.show(new TravelSummaryReport());
    }

    /** Moves the range (today 00:00 .. now) back by whole days, the end to 23:xx, and applies it. */
    private void apply(int fromDaysAgo, int toDaysAgo) {
        // Each end moves back by its own count; for example, apply(1, 1) gives yesterday from the
        // start time up to the 23rd hour.
        report.fromCalendar.add(Calendar.DAY_OF_MONTH, -fromDaysAgo);
        report.toCalendar.add(Calendar.DAY_OF_MONTH, -toDaysAgo);
        // Only the hour is set, so the end keeps the minute it had when the fragment opened.
        report.toCalendar.set(Calendar.HOUR_OF_DAY, 23);
        report.getView().findViewById(R.id.btnApply).performClick();
        StandIn.settle();
    }

    @Test
    public void listsTheVehiclesThatTravelledInTheRangeAndOpensOnesDetail() {
        // Yesterday as a single range lists two vehicles.
        apply(1, 1);
        ListView list = report.getView().findViewById(R.id.travelList);
        assertEquals(2, list.getAdapter().getCount());
        TravelSummaryItem car = (TravelSummaryItem) list.getAdapter().getItem(1);
        assertEquals("KA02CD5678", car.getVehicleNumber());
        // The times come back as "hh:mm" strings, and the alert count comes back as text.
        assertEquals("00:30", car.getRunningTime());
        assertEquals("00:20", car.getIdleTime());
        assertEquals("1", car.getAlert());

        shadowOf(list).performItemClick(1);
        // The tap starts TravelDetail with vehicleId 2 and the speed unit "km" stored under
        // AppConstants.SPEED_UNIT.
        Intent intent = shadowOf(report.getActivity()).getNextStartedActivity();
        assertEquals(TravelDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("vehicleId", 0));
        assertEquals("km", intent.getStringExtra(AppConstants.SPEED_UNIT));

        // The detail is built from the captured Intent. For this one-day range it lists one day
        // and puts the vehicle number in its action bar title.
        TravelDetail detail = Robolectric.buildActivity(TravelDetail.class, intent).setup().get();
        StandIn.settle();
        ListView days = detail.findViewById(R.id.lv_TravelDetailList);
        assertEquals(1, days.getAdapter().getCount());
        assertEquals("KA02CD5678", detail.getSupportActionBar().getTitle());
    }

    @Test
    public void aVehiclesAverageSpeedIsNotAboveItsMaximum() {
        // apply(0, 0) keeps today, from the start time up to the 23rd hour.
        apply(0, 0);
        ListView list = report.getView().findViewById(R.id.travelList);
        assertEquals(2, list.getAdapter().getCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TravelSummaryItem item = (TravelSummaryItem) list.getAdapter().getItem(i);
            // Both speeds are parsed from strings as doubles. The vehicle number is the failure
            // message, so a failing row names its vehicle.
            assertTrue(item.getVehicleNumber(), Double.parseDouble(item.getAvgSpeed()) <= Double.parseDouble(item.getMaxSpeed()));
        }
    }

    @Test
    public void pickingTheFromDateLeavesTheToDateAlone() {
        // The end time and the end button's text are recorded before the picker opens, to be
        // compared afterwards.
        long to = report.toCalendar.getTimeInMillis();
        String toText = report.toDateButton.getText().toString();
        report.getView().findViewById(R.id.btnFromDate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is looked up by tag in the fragment's parent manager and confirmed without
        // any change.
        SlideDatePicker.PickerDialog dialog = (SlideDatePicker.PickerDialog)
                report.getParentFragmentManager().findFragmentByTag(SlideDatePicker.TAG);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(to, report.toCalendar.getTimeInMillis());
        assertEquals(toText, report.toDateButton.getText().toString());
        // The start button must show fromCalendar formatted with the fragment's own dateFormat.
        assertEquals(report.dateFormat.format(report.fromCalendar.getTime()), report.fromDateButton.getText().toString());
    }

    @Test
    public void aReversedRangeIsRefusedAndAnEmptyRangeSaysNoData() {
        // Moving the start one day forward puts it after the end, so the click is refused with a
        // toast straight away, without a settle().
        report.fromCalendar.add(Calendar.DAY_OF_MONTH, 1);
        report.getView().findViewById(R.id.btnApply).performClick();
        assertEquals(report.getString(R.string.to_date_must_be_grater_then_from_date), ShadowToast.getTextOfLatestToast());

        // The start goes back one day first, which restores it. apply(9, 9) then moves both ends
        // nine days back, to a day with no data.
        report.fromCalendar.add(Calendar.DAY_OF_MONTH, -1);
        apply(9, 9);
        TextView noData = report.getView().findViewById(R.id.txtNoDataAvalable);
        assertEquals(report.getString(R.string.no_data), noData.getText().toString());
    }
}
