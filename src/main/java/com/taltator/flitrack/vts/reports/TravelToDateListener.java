/*
 * Receives the picked Date for a TravelSummaryReport's end date. The button label is formatted
 * from the Date argument with the report's dateFormat, so it shows the same instant stored in
 * toCalendar.
 */
package com.taltator.flitrack.vts.reports;

import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;

import java.util.Date;

/**
 * Sets the to-date: it writes toCalendar and toDateButton.
 */
class TravelToDateListener extends DatePickerListener {
    final TravelSummaryReport report;

    TravelToDateListener(TravelSummaryReport travelSummaryReport) {
        report = travelSummaryReport;
    }

    @Override
    public void onDateSet(Date date) {
        report.toCalendar.setTime(date);
            report.toDateButton.setText(report.dateFormat.format(date));
    }
}
