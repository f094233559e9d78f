/*
 * Runs on each tick of a timer for SingleVehicleActivity. If the network is up, it refetches
 * tooltip data and stores it on the activity; otherwise it shows a no-connection message. The
 * subscription handle goes to the activity so the activity can dispose this timer.
 */
package com.taltator.flitrack.vts.main;

import android.util.Log;

import com.taltator.indiabesttrack.vts.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class TooltipTimerObserver implements Observer {
    final SingleVehicleActivity activity;
    TooltipTimerObserver(SingleVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Storing the Disposable on the activity is what lets it cancel these ticks later.
        SingleVehicleActivity.setTooltipDisposable(this.activity, d);
    }

    public void onTick(long l) {
        try {
            if (this.activity.isNetworkAvailable()) {
                // Exceptions are printed rather than rethrown, so one failed fetch does not end
                // the stream.
                SingleVehicleActivity.setTooltipData(this.activity, SingleVehicleActivity.fetchTooltipData(this.activity));
            } else {
                this.activity.showMessage(this.activity.getString(R.string.internet_connection_not_available));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNext(Object value) {
        // Any numeric emission type works here; onTick does not use the value.
        this.onTick(((Number) value).longValue());
    }

    @Override
    public void onError(Throwable e) {
        Log.e("TOOLTIPTIME", "Call : " + e.getMessage());
    }

    @Override
    public void onComplete() {
        Log.e("TOOLTIPTIME", "OnComplete");
    }
}
