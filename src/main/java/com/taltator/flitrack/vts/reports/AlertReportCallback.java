/*
 * Receives the alert reply for AlertReport on the main thread and writes straight into that
 * activity's package-visible fields: disposable, progressBar, noDataView and adapter.
 */
package com.taltator.flitrack.vts.reports;

import android.view.View;

import com.taltator.flitrack.vts.models.AlertDetailItem;
import com.taltator.flitrack.vts.remote.ApiResponse;
import com.taltator.indiabesttrack.vts.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Shows the alerts of the asked range, or the no-data text when there are none.
 */
class AlertReportCallback implements Observer<ApiResponse<ArrayList<AlertDetailItem>>> {
    final AlertReport report;

    AlertReportCallback(AlertReport report) {
        this.report = report;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Hands the Disposable back so AlertReport.onDestroy can cancel this request.
        report.disposable = d;
    }

    @Override
    public void onNext(ApiResponse<ArrayList<AlertDetailItem>> response) {
        // Hidden first so the spinner stops on every outcome.
        report.progressBar.setVisibility(View.GONE);
        // A status other than SUCCESS shows the server error message and leaves the list empty,
        // since loadAlerts cleared it.
        if (!response.isSuccess()) {
            report.showMessage(report.getString(R.string.oops_something_wrong_server));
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
        // Network or parsing failures end the same way as a failed status.
        report.showMessage(report.getString(R.string.oops_something_wrong_server));
    }

    @Override
    public void onComplete() {
    }
}
