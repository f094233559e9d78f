/*
 * RxJava observer for a travel summary request started by a TravelSummaryReport. It stores its
 * Disposable on the report. Each result clears the saved report filter, dismisses the progress
 * dialog, and either fills travelAdapter or shows the no-data text. It then collapses the filter
 * panel if that panel is open. Errors dismiss the dialog and show a server-error message.
 */
package com.taltator.flitrack.vts.reports;

import android.view.View;

import com.taltator.flitrack.vts.remote.ApiResponse;

import com.taltator.flitrack.vts.models.TravelSummaryItem;
import com.taltator.indiabesttrack.vts.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

class TravelSummaryCallback implements Observer<ApiResponse<ArrayList<TravelSummaryItem>>> {

    final TravelSummaryReport report;

    TravelSummaryCallback(TravelSummaryReport report) {
        this.report = report;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stored on the report so the report can dispose of the subscription.
        report.disposable = d;

    }

    @Override
    public void onNext(ApiResponse<ArrayList<TravelSummaryItem>> response) {
        // The saved filter is cleared on every emitted result, before the response is even checked
        // for null.
        report.getSessionHelper().setReportFilter("");
        report.progressDialog.dismiss();
        if (response != null) {
            // The status match is case-insensitive here, unlike the exact "SUCCESS" match in
            // VehicleServiceCallback.
            if (response.getStatus().equalsIgnoreCase("SUCCESS")) {
                ArrayList<TravelSummaryItem> data = response.getData();

                if (data.size() > 0) {
                    report.noDataText.setVisibility(View.GONE);
                    report.travelAdapter.setItems(data);

                } else {
                    report.noDataText.setText(report.requireActivity().getString(R.string.no_data));
                    report.noDataText.setVisibility(View.VISIBLE);

                }
            } else {
                report.showMessage(report.requireActivity().getString(R.string.oops_something_wrong_server));

            }
            // The panel collapses after both success and non-success statuses, but not when the
            // response is null.
            if (report.filterPanel.getVisibility() == View.VISIBLE) {
                report.filterPanel.setVisibility(View.INVISIBLE);
                report.overlayImage.setVisibility(View.GONE);
                report.setPanelTranslation(0);
            }
        } else {
            report.showMessage(report.requireActivity().getString(R.string.oops_something_wrong_server));
        }
    }

    @Override
    public void onError(Throwable e) {
        report.progressDialog.dismiss();
        report.showMessage(report.requireActivity().getString(R.string.oops_something_wrong_server));
    }

    @Override
    public void onComplete() {
    }
}
