/*
 * Receives the result of the digital-port detail request for DigitalPortDetailActivity and closes
 * its progress dialog in every outcome. A successful response with a non-null list is stored on
 * the activity and plotted when non-empty. A failed response, null data or a stream error shows
 * the activity's error instead.
 */
package com.taltator.flitrack.vts.reports.digitalport;

import com.taltator.flitrack.vts.remote.ApiResponse;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.taltator.flitrack.vts.models.DigitalPortDetailItemNew;

import java.util.ArrayList;

class DigitalPortDetailCallback implements SingleObserver<ApiResponse<ArrayList<DigitalPortDetailItemNew>>> {
    final DigitalPortDetailActivity activity;

    DigitalPortDetailCallback(DigitalPortDetailActivity context) {
        this.activity = context;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onSuccess(ApiResponse<ArrayList<DigitalPortDetailItemNew>> response) {
        activity.progressDialog.dismiss();
        if (response.isSuccess()) {
            activity.portItems = response.getData();
            if (response.getData() != null) {
                // An empty list returns here without plotting and without showing an error.
                if (activity.portItems.size() > 0)
                    activity.loadPoints(activity.portItems);
                return;
            }
        }
        activity.showError();
    }

    @Override
    public void onError(Throwable e) {
        activity.progressDialog.dismiss();
        activity.showError();
    }
}
