/*
 * Handles a date chosen for the end of the range. It stores the date in the fragment's to-calendar
 * and shows it on the to-date button in the fragment's display format.
 */
package app.tripfilter;

import kotlin.jvm.internal.Intrinsics;

import android.widget.Button;

import app.network.FilterViewIds;

import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;

import java.util.Date;

public final class ToDateListener extends DatePickerListener {

    final GeofenceTripSummaryFragment fragment;

    ToDateListener(GeofenceTripSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        // setTime replaces the calendar's whole instant, time of day included.
        GeofenceTripSummaryFragment.getToCalendar(fragment).setTime(date);
        Button button = (Button) fragment.getCachedView(FilterViewIds.btnToDate);
        Intrinsics.checkExpressionValueIsNotNull(button, "btnToDate");
        button.setText(GeofenceTripSummaryFragment.getDisplayDateFormat(fragment).format(date));
    }
}
