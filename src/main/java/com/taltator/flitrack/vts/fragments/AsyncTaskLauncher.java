/*
 * Kotlin no-argument function object for PoiFragment: invoking it starts a new LiveTrackingTask on
 * that fragment, but only while the fragment has a tracked item, and it always returns Unit.
 */
package com.taltator.flitrack.vts.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AsyncTaskLauncher extends Lambda implements Function0
{
    // final variables
    final PoiFragment fragment;

    // constructor
    AsyncTaskLauncher(PoiFragment fragment)
    {
        // Arity 0 tells the Kotlin Lambda base class that invoke takes no arguments.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke()
    {
        runAsyncTask();
        return Unit.INSTANCE;
    }

    public final void runAsyncTask()
    {
        if (PoiFragment.getTrackedItem(this.fragment) != null) {
            this.fragment.new LiveTrackingTask().execute(new Void[0]);
        }
    }
}
