/*
 * Polling observer for the live tracking screen: its subscription handle is handed to the
 * fragment, and each emitted tick triggers a live data load while the device is online.
 */
package com.taltator.flitrack.vts.fragments;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class PollingTickObserver implements Observer {
    // final variables
    final LiveTrackingFragment fragment;

    PollingTickObserver(LiveTrackingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {

    }

    public void onTick(long number) {
        // The tick value is not used; exceptions from the load are caught and printed rather than
        // leaving onNext.
        try {
            if (this.fragment.isOnline())
                LiveTrackingFragment.loadLiveData(this.fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        LiveTrackingFragment.setTimerDisposable(this.fragment, d);
    }

    @Override
    public void onNext(Object value) {
        onTick(((Number) value).longValue());
    }

    @Override
    public void onError(Throwable e) {
    }
}
