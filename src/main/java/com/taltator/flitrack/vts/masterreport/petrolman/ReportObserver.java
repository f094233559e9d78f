package com.taltator.flitrack.vts.masterreport.petrolman;

import android.util.Log;

import b.h.a.a.e.b_2;

import c.b.m;

import com.taltator.flitrack.vts.models.PetrolManReportItem;

import java.util.ArrayList;

/**
 * Puts the report reply into the table and ends the loading state.
 */
class ReportObserver implements m<b_2<ArrayList<PetrolManReportItem>>> {
    final MasterPetrolManSummary summary;

    ReportObserver(MasterPetrolManSummary summary) {
        this.summary = summary;
    }

    @Override
    public void a(c.b.b.b_2 d) {
        summary.disposable = d;
    }

    @Override
    public void a(b_2<ArrayList<PetrolManReportItem>> value) {
        summary.m(false);
        summary.ra().n("");
        // Only a SUCCESS status fills the table; any other status is shown as a failure.
        if (value.d().equals("SUCCESS")) {

            // When a search is active the received rows are not loaded; the search is just
            // re-applied to the table's existing data.
            if (summary.searchText != null && !summary.searchText.equalsIgnoreCase("")) {
                summary.reportTable.getFilter().filter(summary.searchText);
            } else {
                summary.reportTable.setItems(value.a());
            }


        } else
            summary.va();
    }

    @Override
    public void a(Throwable e) {
        summary.m(false);
        summary.va();
        Log.e("error", String.valueOf(e.getMessage()));
    }

    @Override
    public void a() {
    }
}
