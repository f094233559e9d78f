/*
 * Handles a date chosen in MasterTemperatureSummary's end-date picker by storing it in toCalendar
 * and showing it on btnToDate in the fragment's display format.
 */
package com.taltator.flitrack.vts.masterreport.temprature;

import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;

import java.util.Date;

class SummaryToDateListener extends DatePickerListener {

    final MasterTemperatureSummary fragment;

    SummaryToDateListener(MasterTemperatureSummary frag) {
        this.fragment = frag;
    }

    @Override
    public void onDateSelected(Date date) {
        this.fragment.toCalendar.setTime(date);
        this.fragment.btnToDate.setText(this.fragment.dateFormat.format(date));
    }

}
