/*
 * Keeps one end of a report's date range. The listener writes each picked date into the calendar
 * it was given and shows it on the given view in the given format. The static show method opens
 * the slide picker on that calendar's current date, with the current moment as the latest choice.
 * Screens pass in their own calendar, so whatever is picked is what their next request reads.
 */
package com.taltator.flitrack.vts.reports;

import android.graphics.Color;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.slideDatePicker.SlideDatePicker;

import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Stores a picked date in one end (start or end calendar) of a report's range and shows it on that end's view.
 */
public class ReportDateListener extends DatePickerListener {
    /**
     * This is owned by the screen that created the listener; changing it here is how the pick
     * reaches that screen's request.
     */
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
        // setTime replaces the calendar's whole instant with the picked date. The view text is
        // then rebuilt from that same date, so the label and the stored value match.
        calendar.setTime(date);
        view.setText(format.format(date));
    }

    /**
     * Shows the reports' date picker on a calendar's date, up to today, and hands the picked date to the listener.
     */
    public static void show(FragmentActivity activity, DatePickerListener listener, Calendar calendar) {
        SlideDatePicker.Builder builder = new SlideDatePicker.Builder(activity.getSupportFragmentManager());
        builder.setListener(listener);
        builder.setDate(calendar.getTime());
        builder.setMode(1);
        builder.setMaxDate(AppUtils.getCalendar(activity).getTime());
        builder.setColor(Color.parseColor("#1B9FCF"));
        builder.build().show();
    }
}
