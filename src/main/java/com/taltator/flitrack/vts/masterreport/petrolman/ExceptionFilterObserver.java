package com.taltator.flitrack.vts.masterreport.petrolman;

import android.util.Log;

import b.h.a.a.e.b_2;

import c.b.m;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.models.PetrolManReportExceptionFilterItem;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;

/**
 * Fills the exception-filter panel from the server reply.
 */
class ExceptionFilterObserver implements m<b_2<ArrayList<PetrolManReportExceptionFilterItem>>> {
    final MasterPetrolManSummary summary;

    ExceptionFilterObserver(MasterPetrolManSummary summary) {
        this.summary = summary;
    }

    @Override
    public void a(c.b.b.b_2 d) {
        summary.disposable = d;
    }

    @Override
    public void a(b_2<ArrayList<PetrolManReportExceptionFilterItem>> value) {
        // A reply without a list leaves the panel as it was, which is empty after the clear.
        if (value.a() != null){
            ArrayList<PetrolManReportExceptionFilterItem> list = new ArrayList<>(value.a());
            // Puts the "no filter" entry first, using the same value the fragment starts with, so
            // the default can be picked again.
            list.add(0, new PetrolManReportExceptionFilterItem(AppConstants.K, summary.b(R.string.no_filter)));
            summary.filterAdapter.setItems(list);
        }
    }

    @Override
    public void a(Throwable e) {
        summary.va();
        Log.e("error", String.valueOf(e.getMessage()));
    }

    @Override
    public void a() {}
}
