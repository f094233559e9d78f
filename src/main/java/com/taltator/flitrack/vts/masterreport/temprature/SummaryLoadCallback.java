/*
 * An observer for the temperature summary request that writes its results back into
 * package-private fields of the fragment: the subscription, the table rows, and the progress and
 * error displays.
 */
package com.taltator.flitrack.vts.masterreport.temprature;

import android.util.Log;

import com.taltator.flitrack.vts.models.TemperatureSummaryItem;
import com.taltator.flitrack.vts.remote.ApiResponse;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives the summary rows; the progress indicator is hidden on both success and error.
 */
class SummaryLoadCallback implements Observer<ApiResponse<ArrayList<TemperatureSummaryItem>>> {

    final MasterTemperatureSummary fragment;

    SummaryLoadCallback(MasterTemperatureSummary fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Stored so the fragment can dispose the request; each new request overwrites the previous
        // handle.
        fragment.disposable = disposable;
    }

    @Override
    public void onNext(ApiResponse<ArrayList<TemperatureSummaryItem>> response) {
        // Hidden before the success check, so neither outcome leaves the indicator spinning.
        fragment.showProgress(false);
        if (response.isSuccess()) {
            fragment.reportTable.setItems(response.getData());
        } else {
            fragment.showServerError();
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.showProgress(false);
        // String.valueOf avoids a null argument: an exception with no message logs the text
        // "null".
        Log.e("error", String.valueOf(e.getMessage()));
        fragment.showServerError();
    }

    @Override
    public void onComplete() {
    }
}
