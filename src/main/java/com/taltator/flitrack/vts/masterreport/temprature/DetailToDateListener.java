/*
 * Handles a date chosen in the end-date picker of MasterTemperatureDetailActivity by storing it in
 * toCalendar and showing it on btnToDate in the activity's display format.
 */
package com.taltator.flitrack.vts.masterreport.temprature;

import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;

import java.util.Date;

class DetailToDateListener extends DatePickerListener {

    final MasterTemperatureDetailActivity activity;

    DetailToDateListener(MasterTemperatureDetailActivity act) {
        this.activity = act;
    }

    @Override
    public void onDateSelected(Date date) {
        this.activity.toCalendar.setTime(date);
        this.activity.btnToDate .setText(this.activity.dateFormat.format(date));
    }
}
