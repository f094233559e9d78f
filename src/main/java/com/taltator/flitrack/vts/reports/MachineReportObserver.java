/*
 * Receives the machine report result from an RxJava stream and updates MachineReport. Loading ends
 * on every event. A result clears the session search text, and a successful non-empty list
 * replaces the adapter items while anything else shows tvNoData.
 */
package com.taltator.flitrack.vts.reports;

import android.view.View;

import com.taltator.flitrack.vts.remote.ApiResponse;

import com.taltator.flitrack.vts.models.MachineItems;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

class MachineReportObserver implements Observer<ApiResponse<ArrayList<MachineItems>>>
{
    final MachineReport report;

    MachineReportObserver(MachineReport reportFragment) {
        report = reportFragment;
    }

    @Override
    public void onSubscribe(Disposable disposable) {}

    @Override
    public void onNext(ApiResponse<ArrayList<MachineItems>> itemsResponse)
    {
        report.setLoading(false);
        report.getSession().setSearchText("");
        // An unsuccessful response and an empty list both show tvNoData and leave the adapter's
        // current items untouched.
        if (itemsResponse.isSuccess() && itemsResponse.getData().size() > 0) {
            report.tvNoData.setVisibility(View.INVISIBLE);
            report.machineAdapter.setItems(itemsResponse.getData());
        } else {
            report.tvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Errors reset the loading state and show tvNoData, as an unsuccessful response does.
        report.setLoading(false);
        report.tvNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
        // Completion also ends loading, which covers a stream that completes without delivering a
        // result.
        report.setLoading(false);
    }
}
