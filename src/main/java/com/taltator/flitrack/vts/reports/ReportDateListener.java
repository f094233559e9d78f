package com.taltator.flitrack.vts.reports;

import android.widget.TextView;

import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Stores a picked date in one end (start or end calendar) of a report's range and shows it on that end's view.
 */
public class ReportDateListener extends DatePickerListener {
    final Calendar calendar;
    final TextView view;
    final SimpleDateFormat format;

    public ReportDateListener(Calendar calendar, TextView view, SimpleDateFormat format) {
        this.calendar = calendar;
        this.view = view;
        this.format = format;
    }

    @Override
    public void onDateSet(Date date) {
        calendar.setTime(date);
        view.setText(format.format(date));
    }
}
