/*
 * Applies a date picked for the estimated fuel report start. It sets the fragment's from calendar
 * to that date and shows the date on the from-date button in the fragment's display format.
 */
package com.taltator.flitrack.vts.masterreport.estimatedfuel;

import android.widget.Button;

import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;

import app.network.FilterViewIds;

import java.util.Date;

public final class FromDatePickerListener extends DatePickerListener {
    final EstimatedFuelFragment fragment;

    @Override
    public void onDateSelected(Date date) {
        EstimatedFuelFragment.getCalFrom(fragment).setTime(date);
        Button btnFromDate = (Button)fragment.findCachedView(FilterViewIds.btnFromDate);
        btnFromDate.setText(EstimatedFuelFragment.getDisplayFormat(fragment).format(date));
    }

    FromDatePickerListener(EstimatedFuelFragment fragment) {
        super();
        this.fragment = fragment;
    }

}
