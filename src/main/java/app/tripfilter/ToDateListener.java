package app.tripfilter;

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
        d.c.b.j.b(date, "date");
        GeofenceTripSummaryFragment.getToCalendar(fragment).setTime(date);
        Button button = (Button) fragment.getCachedView(FilterViewIds.btnToDate);
        d.c.b.j.a(button, "btnToDate");
        button.setText(GeofenceTripSummaryFragment.getDisplayDateFormat(fragment).format(date));
    }
}
