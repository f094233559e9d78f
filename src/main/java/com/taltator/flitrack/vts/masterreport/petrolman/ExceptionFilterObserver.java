/*
 * Receives the exception-filter list from the server for MasterPetrolManSummary and fills the
 * fragment's filter adapter. The subscription's Disposable goes into the fragment's disposable
 * field, which ReportObserver also writes, so onDestroyView disposes whichever request subscribed
 * last.
 */
package com.taltator.flitrack.vts.masterreport.petrolman;

import android.util.Log;

import com.taltator.flitrack.vts.remote.ApiResponse;

import io.reactivex.Observer;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.models.PetrolManReportExceptionFilterItem;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;

class ExceptionFilterObserver implements Observer<ApiResponse<ArrayList<PetrolManReportExceptionFilterItem>>> {
    final MasterPetrolManSummary summary;

    ExceptionFilterObserver(MasterPetrolManSummary summary) {
        this.summary = summary;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        summary.disposable = d;
    }

    @Override
    public void onNext(ApiResponse<ArrayList<PetrolManReportExceptionFilterItem>> value) {
        if (value.getData() != null){
            ArrayList<PetrolManReportExceptionFilterItem> list = new ArrayList<>(value.getData());
            // A "no filter" entry carrying the default filter value goes first, so the top row
            // lets the user return to the unfiltered report; a null data payload leaves the
            // adapter as it was.
            list.add(0, new PetrolManReportExceptionFilterItem(AppConstants.PETROL_MAN_FILTER_DEFAULT, summary.getString(R.string.no_filter)));
            summary.filterAdapter.setItems(list);
        }
    }

    @Override
    public void onError(Throwable e) {
        summary.showServerError();
        Log.e("error", String.valueOf(e.getMessage()));
    }

    @Override
    public void onComplete() {}
}
