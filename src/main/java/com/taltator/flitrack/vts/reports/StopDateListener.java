package com.taltator.flitrack.vts.reports;

import android.widget.Button;

import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Stores a picked date of the stoppage summary in its calendar (start or end) and shows it on its button.
 */
class StopDateListener extends DatePickerListener {
    final StoppageSummaryReport report;
    final Calendar calendar;
    final Button button;

    StopDateListener(StoppageSummaryReport report, Calendar calendar, Button button) {
        this.report = report;
        this.calendar = calendar;
        this.button = button;
    }

    @Override
    public void onDateSet(Date date) {
        calendar.setTime(date);
        button.setText(report.dateFormat.format(date));
    }
}
