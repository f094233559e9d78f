/*
 * Receives the per-day reading rows requested by MasterTemperatureDetailSummaryActivity and writes
 * them into that activity's tableAdapter or error display. Delivery is on the main thread, so the
 * activity's views can be used directly. The progress indicator is hidden first on every outcome.
 */
package com.taltator.flitrack.vts.masterreport.temprature;

import android.util.Log;

import com.taltator.flitrack.vts.remote.ApiResponse;

import com.taltator.flitrack.vts.models.TemperatureDetailSummaryItem;

import java.util.ArrayList;

class DetailSummaryLoadCallback implements io.reactivex.Observer<ApiResponse<ArrayList<TemperatureDetailSummaryItem>>> {

    final MasterTemperatureDetailSummaryActivity activity;

    DetailSummaryLoadCallback(MasterTemperatureDetailSummaryActivity act) {
        this.activity = act;
    }

    // Stream completed; nothing to do.
    @Override
    public void onComplete() {

    }

    // Response received: show the rows on success, otherwise report the failure.
    @Override
    public void onNext(ApiResponse<ArrayList<TemperatureDetailSummaryItem>> response) {
        this.activity.showProgress(false);
        // The check is an exact, case-sensitive match on SUCCESS; any other status shows the error
        // and leaves the emptied table as it is.
        if (response.getStatus().equals("SUCCESS")) {
            this.activity.tableAdapter.setItems(response.getData());
        } else {
            this.activity.showError();
        }

    }

    // Subscription started; the handle is not kept.
    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    /**
     * String.valueOf keeps a null exception message from reaching Log.e, which does not accept
     * null, and prints "null" instead.
     */
    @Override
    public void onError(Throwable e) {

        this.activity.showProgress(false);
        Log.e("error", String.valueOf(e.getMessage()));
        this.activity.showError();
    }
}
