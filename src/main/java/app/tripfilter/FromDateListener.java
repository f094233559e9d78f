/*
 * Handles a date chosen for the start of the range. It stores the date in the fragment's
 * from-calendar and shows it on the from-date button in the fragment's display format.
 */
package app.tripfilter;

import kotlin.jvm.internal.Intrinsics;

import android.widget.Button;

import app.network.FilterViewIds;

import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;

import java.util.Date;

public final class FromDateListener extends DatePickerListener {

    final GeofenceTripSummaryFragment fragment;

    FromDateListener(GeofenceTripSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        // setTime replaces the calendar's whole instant, time of day included.
        GeofenceTripSummaryFragment.getFromCalendar(fragment).setTime(date);
        Button button = (Button) fragment.getCachedView(FilterViewIds.btnFromDate);
        Intrinsics.checkExpressionValueIsNotNull(button, "btnFromDate");
        button.setText(GeofenceTripSummaryFragment.getDisplayDateFormat(fragment).format(date));
    }
}
