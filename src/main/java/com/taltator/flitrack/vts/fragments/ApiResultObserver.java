/*
 * Handles the response to a request that turns the live tracking switch on or off. On each result
 * and on error it hides progress; a status of exactly "SUCCESS" stores the requested enabled value
 * in the fragment's preferences and refreshes the switch UI, while any other status or a stream
 * error shows the fragment's error message.
 */
package com.taltator.flitrack.vts.fragments;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.taltator.flitrack.vts.extra.AppPreferences;

public final class ApiResultObserver implements Observer<DashboardResponse>
{
    // final variables
    final LiveTrackingFragment fragment;
    final boolean enabled;

    ApiResultObserver(LiveTrackingFragment fragment, boolean enabled)
    {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public void onComplete() { }

    @Override
    public void onSubscribe(Disposable d) { }

    @Override
    public void onError(Throwable e)
    {
        this.fragment.showProgress(false);
        this.fragment.showErrorMessage();
    }

    @Override
    public void onNext(DashboardResponse apiResult)
    {
        fragment.showProgress(false);
        if ("SUCCESS".equals(apiResult.status))
        {
            AppPreferences helper = this.fragment.getPreferences();
            helper.setSwitchChecked(this.enabled);
            // The UI is refreshed from the switch widget's current checked state, not from
            // enabled.
            this.fragment.updateSwitchUi(LiveTrackingFragment.getSwitch(this.fragment).isChecked());
        }
        else
        {
            this.fragment.showErrorMessage();
        }
    }
}
