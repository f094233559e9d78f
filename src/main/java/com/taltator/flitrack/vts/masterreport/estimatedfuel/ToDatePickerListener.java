/*
 * Applies a date picked for the estimated fuel report end. It sets the fragment's to calendar and
 * shows the date on the to-date button in the fragment's display format.
 */
package com.taltator.flitrack.vts.masterreport.estimatedfuel;

import android.widget.Button;

import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;

import app.network.FilterViewIds;

import java.util.Date;

public final class ToDatePickerListener extends DatePickerListener {
    final EstimatedFuelFragment fragment;

    @Override
    public void onDateSelected(Date date) {
        EstimatedFuelFragment.getCalTo(fragment).setTime(date);
        Button btnToDate = (Button)fragment.findCachedView(FilterViewIds.btnToDate);
        btnToDate.setText(EstimatedFuelFragment.getDisplayFormat(fragment).format(date));
    }

    ToDatePickerListener(EstimatedFuelFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
