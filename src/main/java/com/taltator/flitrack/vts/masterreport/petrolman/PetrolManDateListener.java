/*
 * Applies a date picked in the slide date picker. It clears the search, moves the fragment's
 * calendar to that date, shows the date on the button, and reloads the report in "Filter" mode for
 * that day.
 */
package com.taltator.flitrack.vts.masterreport.petrolman;

import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;

import java.util.Date;

class PetrolManDateListener extends DatePickerListener {
    final MasterPetrolManSummary summary;

    PetrolManDateListener(MasterPetrolManSummary summary) {
        super();
        this.summary = summary;
    }

    @Override
    public void onDateSet(Date date) {
        summary.edSearch.setText("");
        summary.calendar.setTime(date);
        summary.btnDate.setText(summary.dateFormat.format(date));
        MasterPetrolManSummary.reloadReport(summary, "Filter");
    }
}
