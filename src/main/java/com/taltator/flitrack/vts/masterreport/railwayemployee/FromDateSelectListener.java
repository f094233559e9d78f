/*
 * Picker callback for the summary screen's start date: it copies the chosen date into the shared
 * fromDate calendar and writes it onto the from-date button with the summary's formatter.
 */
package com.taltator.flitrack.vts.masterreport.railwayemployee;

import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;

import java.util.Date;

class FromDateSelectListener extends DatePickerListener {
    final MasterRailwayEmployeeSummary summary;

    FromDateSelectListener(MasterRailwayEmployeeSummary summary) {

        this.summary = summary;
    }

    @Override
    public void onDateSelected(Date date) {
        summary.fromDate.setTime(date);
        summary.btnFromDate.setText(summary.dateFormat.format(date));
    }
}
