/*
 * Countdown timer for MainActivity that calls doLogin on every tick while the session is active.
 * The length and tick interval come from the constructor. onFinish does nothing, so the re-checks
 * stop when the countdown ends.
 */
package com.taltator.flitrack.vts.main;

import android.os.CountDownTimer;

class SessionCountDownTimer extends CountDownTimer {
    final MainActivity activity;

    SessionCountDownTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.isSessionActive()) {
            activity.doLogin();
        }
    }

    @Override
    public void onFinish() {
        //performs nothing
    }
}
