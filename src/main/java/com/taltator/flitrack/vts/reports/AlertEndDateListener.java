/*
 * Receives the end date picked in the slide date picker and stores it in two places on the report:
 * its end calendar, and its end date label formatted with the report's date format.
 */
package com.taltator.flitrack.vts.reports;

import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;

import java.util.Date;

class AlertEndDateListener extends DatePickerListener
{

    final AlertReport report;


    AlertEndDateListener(AlertReport reportFragment) {
        report = reportFragment;
    }

    @Override
    public void onDateSelected(Date date)
    {
        report.endCalendar.setTime(date);
        report.endDateView.setText(report.dateFormat.format(date));
    }
}
