package com.taltator.flitrack.vts.main;

import android.util.Log;

import c.b.b.b_2;
import c.b.m;

/**
 * Each emitted tick polls the command status again; the subscription handle is stored so the
 * activity can dispose it.
 */
class TimerObserver implements m<Long> {

    final ImmobilizeActivity activity;

    TimerObserver(ImmobilizeActivity immobilizeActivity) {
        this.activity = immobilizeActivity;
    }


    @Override
    public void a(Long aLong) {
        Log.e("TIME", "Call : " + aLong);
        activity.fetchCommandStatus();

    }

    @Override
    public void a(b_2 d) {
        // Keeping the handle on the activity is what allows the periodic polling to be stopped
        // from outside.
        this.activity.disposable = d;
    }

    @Override
    public void a(Throwable e) {
        Log.e("TIME", "Call : " + e.getMessage());
    }

    @Override
    public void a() {
        Log.e("TIME", "Call : onComplete");
    }

}
