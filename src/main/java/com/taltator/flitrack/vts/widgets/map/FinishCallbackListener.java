/*
 * Adapts a Google Maps camera-animation callback to the host activity's finish callback. It runs
 * that callback whether the animation completes or is cancelled, so follow-up work still happens
 * when the move is interrupted.
 */
package com.taltator.flitrack.vts.widgets.map;

public final class FinishCallbackListener implements com.google.android.gms.maps.GoogleMap.CancelableCallback {
    final BaseMapActivity mapHost;

    FinishCallbackListener(BaseMapActivity obj) {
        this.mapHost = obj;
    }

    @Override
    public void onFinish() {
        // The callback is looked up on each event; null means nothing runs.
        kotlin.jvm.functions.Function0<kotlin.Unit> finishCallback = this.mapHost.getFinishCallback();
        if (finishCallback != null) {
            kotlin.Unit qVar = finishCallback.invoke();
        }
    }

    @Override
    public void onCancel() {
        kotlin.jvm.functions.Function0<kotlin.Unit> finishCallback = this.mapHost.getFinishCallback();
        if (finishCallback != null) {
            kotlin.Unit qVar = finishCallback.invoke();
        }
    }
}
