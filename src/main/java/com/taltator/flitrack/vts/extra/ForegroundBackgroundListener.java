/*
 * Mirrors the owner's started and stopped state into the shared flag AppConstants.isInForeground,
 * which is true between ON_START and ON_STOP and false after ON_STOP. The observer does nothing
 * until it is added to some Lifecycle.
 */
package com.taltator.flitrack.vts.extra;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/** Keeps AppConstants.isInForeground up to date with its owner's lifecycle. */
public class ForegroundBackgroundListener implements LifecycleObserver {

    final Context context;

    public ForegroundBackgroundListener(Context context) {
        this.context = context;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        AppConstants.isInForeground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        AppConstants.isInForeground = false;
    }
}
