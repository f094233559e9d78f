/*
 * Receives each summary request's result for MasterRailwayEmployeeSummary. onSubscribe stores the
 * subscription in the fragment so it can be disposed along with the view. onNext hides progress,
 * clears the session's report filter, and either loads the rows or shows the no-data message.
 * onError hides progress and shows no-data.
 */
package com.taltator.flitrack.vts.masterreport.railwayemployee;

import com.taltator.flitrack.vts.remote.ApiResponse;

import io.reactivex.Observer;

import com.taltator.flitrack.vts.models.RailwayEmployeeSummaryItem;

import java.util.ArrayList;

class SummaryLoadObserver implements Observer<ApiResponse<ArrayList<RailwayEmployeeSummaryItem>>> {
    final MasterRailwayEmployeeSummary summary;

    SummaryLoadObserver(MasterRailwayEmployeeSummary summary) {
        this.summary = summary;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        this.summary.disposable = d;
    }

    @Override
    public void onNext(ApiResponse<ArrayList<RailwayEmployeeSummaryItem>> response) {
        summary.showProgress(false);
        summary.getSessionHelper().setReportFilter("");
        // Only the exact status "SUCCESS" loads rows; any other value shows the no-data message.
        if (response.getStatus().equals("SUCCESS")) {
            // With a search term set, the new response data is loaded
            // and then filtered by the term.
            if (summary.searchText != null && !summary.searchText.equalsIgnoreCase("")) {
                summary.tableAdapter.setItems(response.getData());
                summary.tableAdapter.getFilter().filter(summary.searchText);
            } else {
                summary.tableAdapter.setItems(response.getData());
            }
        } else {
            summary.showNoDataMessage();
        }
    }

    @Override
    public void onError(Throwable e) {
        summary.showProgress(false);
        summary.showNoDataMessage();
    }

    @Override
    public void onComplete() {

    }
}
