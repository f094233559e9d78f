/*
 * Receives the RF-ID report response on the main thread. It always hides the spinner first. It
 * then shows a server error on a failed response or an exception, shows the no-data text when the
 * list is null or empty, and otherwise gives the rows to the report's adapter.
 */
package com.taltator.flitrack.vts.reports;

import android.view.View;

import com.taltator.flitrack.vts.models.RfIdItem;
import com.taltator.flitrack.vts.remote.ApiResponse;
import com.taltator.indiabesttrack.vts.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Shows the RF-ID reads of the asked range, or the no-data text when there are none.
 */
class RfIdReportCallback implements Observer<ApiResponse<ArrayList<RfIdItem>>> {
    final RfIdReport report;

    RfIdReportCallback(RfIdReport report) {
        this.report = report;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The report keeps the subscription, so it can cancel a request still in flight.
        report.addDisposable(d);
    }

    @Override
    public void onNext(ApiResponse<ArrayList<RfIdItem>> response) {
        report.progressBar.setVisibility(View.GONE);
        if (!response.isSuccess()) {
            report.showServerError();
        } else if (response.getData() == null || response.getData().isEmpty()) {
            report.noDataView.setText(R.string.no_data);
            report.noDataView.setVisibility(View.VISIBLE);
        } else {
            report.adapter.setItems(response.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
        report.progressBar.setVisibility(View.GONE);
        report.showServerError();
    }

    @Override
    public void onComplete() {
    }
}
