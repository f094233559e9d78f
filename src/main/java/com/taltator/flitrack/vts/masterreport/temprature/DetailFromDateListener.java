/*
 * Handles a date chosen in the start-date picker of MasterTemperatureDetailActivity by storing it
 * in that activity's fromCalendar and showing it on btnFromDate in the activity's display format.
 */
package com.taltator.flitrack.vts.masterreport.temprature;

import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;

import java.util.Date;

class DetailFromDateListener extends DatePickerListener {

    final MasterTemperatureDetailActivity activity;

    DetailFromDateListener(MasterTemperatureDetailActivity act) {
        this.activity = act;
    }

    @Override
    public void onDateSelected(Date date) {
        this.activity.fromCalendar.setTime(date);
        this.activity.btnFromDate.setText(this.activity.dateFormat.format(date));
    }
}
