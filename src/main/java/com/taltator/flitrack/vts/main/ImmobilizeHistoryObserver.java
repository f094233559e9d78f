/*
 * Fills the immobilize activity's history list from an API reply and opens the bottom sheet to
 * show it. On success the adapter gets the data, and the no-data label is shown only when the
 * adapter ends up empty. The sheet is then expanded and the list scrolls to its top. A failed
 * reply or an error shows the activity's error view instead.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;

import com.taltator.flitrack.vts.remote.ApiResponse;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.taltator.flitrack.vts.models.HistoryBean;

import java.util.ArrayList;

class ImmobilizeHistoryObserver implements SingleObserver<ApiResponse<ArrayList<HistoryBean>>> {

    final ImmobilizeActivity activity;

    ImmobilizeHistoryObserver(ImmobilizeActivity immobilizeActivity) {
        this.activity = immobilizeActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(ApiResponse<ArrayList<HistoryBean>> response) {
        activity.showProgress(false);
        if (response.isSuccess()) {
            activity.historyAdapter.setItems(response.getData());
            // The count is read from the adapter after setItems, so it reflects whatever setItems
            // stored, including an empty or null result.
            if (activity.historyAdapter.getItemCount() == 0) {
                activity.tvNoData.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the label's space in the layout.
                activity.tvNoData.setVisibility(View.INVISIBLE);
            }
            activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            activity.rvHistory.smoothScrollToPosition(0);
        } else {
            activity.showError();
        }
    }

    @Override
    public void onError(Throwable e) {
        // The error path shows the error before hiding progress, the reverse of the success path's
        // order.
        activity.showError();
        activity.showProgress(false);
    }
}
