/*
 * Receives the picked Date for a TravelSummaryReport's start date. The button label is formatted
 * from the Date argument with the report's dateFormat, so it shows the same instant stored in
 * fromCalendar.
 */
package com.taltator.flitrack.vts.reports;

import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;

import java.util.Date;

/**
 * Sets the from-date: it writes fromCalendar and fromDateButton.
 */
class TravelFromDateListener extends DatePickerListener {
    final TravelSummaryReport report;

    TravelFromDateListener(TravelSummaryReport travelSummaryReport) {
       report = travelSummaryReport;
    }

    @Override
    public void onDateSet(Date date) {
        report.fromCalendar.setTime(date);
            report.fromDateButton.setText(report.dateFormat.format(date));
    }
}
