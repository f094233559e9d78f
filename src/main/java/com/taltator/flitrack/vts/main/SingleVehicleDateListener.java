/*
 * Date-picker listener that stores the picked date in SingleVehicleActivity's calendar and shows
 * it in the given text view, using the activity's date format.
 */
package com.taltator.flitrack.vts.main;

import android.widget.TextView;

import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;

import java.util.Date;

public final class SingleVehicleDateListener extends DatePickerListener {
    
    final SingleVehicleActivity activity;
    
    final TextView dateView;
    
    SingleVehicleDateListener(SingleVehicleActivity activity, TextView dateView) {
        super();
        this.activity = activity;
        this.dateView = dateView;
    }
    
    @Override
    public void onDateSelected(Date date) {
        // The calendar is updated first, so the shared value matches what the text view then
        // shows.
        SingleVehicleActivity.getCalendar(activity).setTime(date);
        dateView.setText(SingleVehicleActivity.getDateFormat(activity).format(date));
    }
}
