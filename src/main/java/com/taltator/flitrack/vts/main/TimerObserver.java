/*
 * Subscribes to a timer stream and polls the immobilize activity's command status on each tick.
 */
package com.taltator.flitrack.vts.main;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class TimerObserver implements Observer<Long> {

    final ImmobilizeActivity activity;

    TimerObserver(ImmobilizeActivity immobilizeActivity) {
        this.activity = immobilizeActivity;
    }


    @Override
    public void onNext(Long aLong) {
        Log.e("TIME", "Call : " + aLong);
        activity.fetchCommandStatus();

    }

    @Override
    public void onSubscribe(Disposable d) {
        // Hands the subscription to the activity's disposable field, the handle needed to cancel
        // the polling.
        this.activity.disposable = d;
    }

    @Override
    public void onError(Throwable e) {
        // An error ends the stream, so polling stops with only a log entry.
        Log.e("TIME", "Call : " + e.getMessage());
    }

    @Override
    public void onComplete() {
        Log.e("TIME", "Call : onComplete");
    }

}
