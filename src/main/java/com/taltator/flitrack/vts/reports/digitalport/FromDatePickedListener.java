/*
 * Stores a date chosen in the from-date picker into DigitalPortSummary.fromCalendar and shows it
 * on btnFromDate in the display format. No request is made until Apply.
 */
package com.taltator.flitrack.vts.reports.digitalport;

import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;

import java.util.Date;

class FromDatePickedListener extends DatePickerListener {
    final DigitalPortSummary summary;

    FromDatePickedListener(DigitalPortSummary summary) {
        this.summary = summary;
    }

    @Override
    public void onDateSet(Date date) {
        summary.fromCalendar.setTime(date);
        summary.btnFromDate.setText(summary.dateFormat.format(date));
    }
}
