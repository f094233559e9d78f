/*
 * Receives the start date picked in the slide date picker and stores it in two places on the
 * report: its start calendar, and its start date label formatted with the report's date format.
 */
package com.taltator.flitrack.vts.reports;

import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;

import java.util.Date;

class AlertStartDateListener extends DatePickerListener
{

    final AlertReport report;


    AlertStartDateListener(AlertReport reportFragment) {
        report = reportFragment;
    }

    @Override
    public void onDateSelected(Date date)
    {
        report.startCalendar.setTime(date);
        report.startDateView.setText(report.dateFormat.format(date));
    }
}
