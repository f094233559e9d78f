/*
 * Callback base for SlideDatePicker. The dialog calls onDateSet on OK and onDateCancel on cancel,
 * and onDateSelected and onDateCancel do nothing unless overridden.
 */
package com.taltator.flitrack.vts.slideDatePicker;

import java.util.Date;

/**
 * Told the date the user set. Listeners override onDateSet or onDateSelected; the picker calls
 * onDateSet, which hands on to onDateSelected.
 */
public abstract class DatePickerListener {

    public void onDateSet(Date date) {
        onDateSelected(date);
    }

    public void onDateSelected(Date date) {
    }

    public void onDateCancel() {
    }
}
