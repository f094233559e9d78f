/*
 * Handles the summary request for DigitalPortSummary and hands the subscription's Disposable to
 * the fragment so onDestroyView can dispose it. Every outcome closes the progress dialog. Any
 * delivered response resets the stored search filter. A successful one shows the no-data text when
 * the list is empty and otherwise fills the adapter. A failed response or a stream error shows a
 * server error.
 */
package com.taltator.flitrack.vts.reports.digitalport;

import android.view.View;

import com.taltator.flitrack.vts.remote.ApiResponse;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.taltator.flitrack.vts.models.DigitalPortSummaryItem;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;

class SummaryLoadCallback implements SingleObserver<ApiResponse<ArrayList<DigitalPortSummaryItem>>> {
    final DigitalPortSummary summary;

    SummaryLoadCallback(DigitalPortSummary summary) {
        this.summary = summary;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        summary.disposable = disposable;
    }

    @Override
    public void onSuccess(ApiResponse<ArrayList<DigitalPortSummaryItem>> response) {
        summary.getPreferenceHelper().setSearchFilter("");
        summary.progressDialog.dismiss();
        if (response.isSuccess()) {
            // The text is reset to no_data, so an earlier no-match message is not shown for an
            // empty result.
            summary.tvNoData.setText(summary.getBaseActivity().getString( R.string.no_data));
            summary.tvNoData.setVisibility(response.getData().size() > 0 ? View.GONE : View.VISIBLE);
            if (response.getData().size() > 0)
                summary.adapter.setItems(response.getData());
        } else {
            summary.showServerError();
        }
    }

    @Override
    public void onError(Throwable e) {
        summary.progressDialog.dismiss();
        summary.showServerError();
    }
}
