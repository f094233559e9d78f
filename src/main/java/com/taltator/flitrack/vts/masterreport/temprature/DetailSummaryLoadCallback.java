package com.taltator.flitrack.vts.masterreport.temprature;

import android.util.Log;

import app.network.api.common.model.ApiResponse;

import com.taltator.flitrack.vts.models.TemperatureDetailSummaryItem;

import java.util.ArrayList;

/**
 * Receives the day's readings; the progress indicator is hidden on both success and error.
 */
class DetailSummaryLoadCallback implements c.b.m<ApiResponse<ArrayList<TemperatureDetailSummaryItem>>> {

    final MasterTemperatureDetailSummaryActivity activity;

    DetailSummaryLoadCallback(MasterTemperatureDetailSummaryActivity act) {
        this.activity = act;
    }

    // Stream completed; nothing to do.
    @Override
    public void a() {

    }

    // Response received: show the rows on success, otherwise report the failure.
    @Override
    public void a(ApiResponse<ArrayList<TemperatureDetailSummaryItem>> response) {
        this.activity.showProgress(false);
        // Only the exact result "SUCCESS" fills the table; anything else shows the error view and
        // leaves the table empty.
        if (response.getResult().equals("SUCCESS")) {
            this.activity.tableAdapter.submitItems(response.getData());
        } else {
            this.activity.showError();
        }

    }

    // Subscription started; the handle is not kept.
    @Override
    public void a(c.b.b.b_2 d) {

    }

    @Override
    public void a(Throwable e) {

        this.activity.showProgress(false);
        // Logs the exception message, which can be null.
        Log.e("error", e.getMessage());
        this.activity.showError();
    }
}
