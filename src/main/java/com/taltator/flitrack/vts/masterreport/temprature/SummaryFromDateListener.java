/*
 * A date-picker callback for the temperature summary's start date. It writes straight into the
 * fragment's package-private calendar and button, using the fragment's own date format so the
 * label matches the stored value.
 */
package com.taltator.flitrack.vts.masterreport.temprature;

import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;

import java.util.Date;

/**
 * Stores the picked from date in the fragment and shows it on its button; nothing is reloaded until
 * Apply.
 */
class SummaryFromDateListener extends DatePickerListener {

    final MasterTemperatureSummary fragment;

    SummaryFromDateListener(MasterTemperatureSummary frag) {
        this.fragment = frag;
    }

    @Override
    public void onDateSelected(Date date) {
        this.fragment.fromCalendar.setTime(date);
        this.fragment.btnFromDate.setText(this.fragment.dateFormat.format(date));
    }
}
