/*
 * Receives the fuel graph response on the main thread. It always hides the spinner, then shows a
 * server error on a failed response or an exception, shows the no-data text for a null or empty
 * list, and otherwise hands the readings to showGraph.
 */
package com.taltator.flitrack.vts.reports.fuel;

import android.view.View;

import com.taltator.flitrack.vts.models.FuelGraphItem;
import com.taltator.flitrack.vts.remote.ApiResponse;
import com.taltator.indiabesttrack.vts.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Draws the fuel readings of the asked range, or shows the no-data text when there are none.
 */
class FuelGraphCallback implements Observer<ApiResponse<ArrayList<FuelGraphItem>>> {
    final FuelGraphFragment fragment;

    FuelGraphCallback(FuelGraphFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The fragment keeps the subscription, so it can cancel a request still in flight.
        fragment.addDisposable(d);
    }

    @Override
    public void onNext(ApiResponse<ArrayList<FuelGraphItem>> response) {
        fragment.progressBar.setVisibility(View.GONE);
        if (!response.isSuccess()) {
            fragment.showServerError();
        } else if (response.getData() == null || response.getData().isEmpty()) {
            fragment.tvNoData.setText(R.string.no_data);
            fragment.tvNoData.setVisibility(View.VISIBLE);
        } else {
            fragment.showGraph(response.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.showServerError();
    }

    @Override
    public void onComplete() {
    }
}
