/*
 * Receives the result of the railway employee detail request for MasterRailwayEmployeeDetail. It
 * hides the progress indicator, clears the session's report filter, and then either fills the
 * detail table or shows the no-data message. An error hides progress, shows no-data and logs the
 * message.
 */
package com.taltator.flitrack.vts.masterreport.railwayemployee;

import android.util.Log;

import com.taltator.flitrack.vts.remote.ApiResponse;

import io.reactivex.Observer;

import com.taltator.flitrack.vts.models.RailwayEmployeeDetailItem;

import java.util.ArrayList;

class DetailLoadObserver implements Observer<ApiResponse<ArrayList<RailwayEmployeeDetailItem>>> {
    final MasterRailwayEmployeeDetail detail;

    DetailLoadObserver(MasterRailwayEmployeeDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(ApiResponse<ArrayList<RailwayEmployeeDetailItem>> response) {
        detail.showProgress(false);
        detail.getSessionHelper().setReportFilter("");
        // Only the exact, case-sensitive status "SUCCESS" fills the table; any other status shows
        // the no-data message.
        if (response.getStatus().equals("SUCCESS")) {
            detail.tableAdapter.setItems(response.getData());
        } else {
            detail.showNoDataMessage();
        }
    }

    @Override
    public void onError(Throwable e) {
        detail.showProgress(false);
        detail.showNoDataMessage();
        Log.e("error", String.valueOf(e.getMessage()));
    }

    @Override
    public void onComplete() {

    }
}
