/*
 * Stores a date chosen in the to-date picker into DigitalPortSummary.toCalendar and shows it on
 * btnToDate in the display format. No request is made until Apply.
 */
package com.taltator.flitrack.vts.reports.digitalport;

import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;

import java.util.Date;

class ToDatePickedListener extends DatePickerListener {
    final DigitalPortSummary summary;

    ToDatePickedListener(DigitalPortSummary summary) {
        this.summary = summary;
    }

    @Override
    public void onDateSet(Date date) {
        summary.toCalendar.setTime(date);
        summary.btnToDate.setText(summary.dateFormat.format(date));
    }
}
