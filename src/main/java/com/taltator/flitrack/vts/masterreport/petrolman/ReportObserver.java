/*
 * Receives the patrolman report response and fills the fragment's table. Every onNext hides the
 * progress and clears the helper's sub-action, whatever the status, so only the first request
 * after a sub-action is set sends it. Only the status "SUCCESS" loads rows; any other status shows
 * the server error.
 */
package com.taltator.flitrack.vts.masterreport.petrolman;

import android.util.Log;

import com.taltator.flitrack.vts.remote.ApiResponse;

import io.reactivex.Observer;

import com.taltator.flitrack.vts.models.PetrolManReportItem;

import java.util.ArrayList;

class ReportObserver implements Observer<ApiResponse<ArrayList<PetrolManReportItem>>> {
    final MasterPetrolManSummary summary;

    ReportObserver(MasterPetrolManSummary summary) {
        this.summary = summary;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        // Shares the fragment's disposable field with ExceptionFilterObserver, and the most recent
        // subscription replaces the earlier one.
        summary.disposable = d;
    }

    @Override
    public void onNext(ApiResponse<ArrayList<PetrolManReportItem>> value) {
        summary.showProgress(false);
        summary.getHelper().setSubAction("");
        if (value.getStatus().equals("SUCCESS")) {

            // When a search is active the received rows are loaded and then filtered by the
            // search.
            if (summary.searchText != null && !summary.searchText.equalsIgnoreCase("")) {
                summary.reportTable.setItems(value.getData());
                summary.reportTable.getFilter().filter(summary.searchText);
            } else {
                summary.reportTable.setItems(value.getData());
            }


        } else
            summary.showServerError();
    }

    @Override
    public void onError(Throwable e) {
        summary.showProgress(false);
        summary.showServerError();
        Log.e("error", String.valueOf(e.getMessage()));
    }

    @Override
    public void onComplete() {
    }
}
