/*
 * Picker callback for the summary screen's end date: it copies the chosen date into the shared
 * toDate calendar and writes it onto the to-date button with the summary's dateFormat.
 */
package com.taltator.flitrack.vts.masterreport.railwayemployee;

import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;

import java.util.Date;

class ToDateSelectListener extends DatePickerListener {
    final MasterRailwayEmployeeSummary summary;

    ToDateSelectListener(MasterRailwayEmployeeSummary summary) {

        this.summary = summary;
    }

    @Override
    public void onDateSelected(Date date) {
        summary.toDate.setTime(date);
        summary.btnToDate.setText(summary.dateFormat.format(date));
    }
}
