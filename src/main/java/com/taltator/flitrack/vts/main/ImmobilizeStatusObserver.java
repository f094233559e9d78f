/*
 * Applies a command-status reply to the immobilize activity by storing the immobilize and security
 * statuses and refreshing both panels. The activity's showLoading flag is cleared on a successful
 * reply. It is set back to true on a failed reply or an error, so within this observer only a
 * failed attempt leaves it set.
 */
package com.taltator.flitrack.vts.main;

import com.taltator.flitrack.vts.remote.ApiResponse;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.taltator.flitrack.vts.models.StatusCommandBean;

class ImmobilizeStatusObserver implements SingleObserver<ApiResponse<StatusCommandBean>> {

    final ImmobilizeActivity activity;

    ImmobilizeStatusObserver(ImmobilizeActivity immobilizeActivity) {
        this.activity = immobilizeActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(ApiResponse<StatusCommandBean> response) {
        activity.showLoading = false;
        activity.showProgress(false);
        if (response.isSuccess()) {
            // Data counts if at least one of the two statuses is present, so either one may still
            // be null when it is stored.
            if (response.getData() != null && (response.getData().getStatusImmobilize() != null || response.getData().getStatusSecurity() != null)) {
                activity.imbStatus = response.getData().getStatusImmobilize();
                activity.secStatus = response.getData().getStatusSecurity();
                activity.updatePanel("I");
                activity.updatePanel("S");
            } else {
                // A successful reply without status data still leaves showLoading false.
                activity.showToast("No Data");
            }
        } else {
            activity.showLoading = true;
            activity.showError();
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.showProgress(false);
        activity.showLoading = true;
        activity.showError();
    }
}
