/*
 * Kotlin zero-argument function that runs BaseMapFragment's on-ready callback, if one is set at
 * the moment of invocation, and returns Unit. This lets the fragment's callback be passed wherever
 * a Function0 is expected.
 */
package com.taltator.flitrack.vts.widgets.map;

final class PrimaryCallbackInvoker extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    final BaseMapFragment mapFragment;

    PrimaryCallbackInvoker(BaseMapFragment obj) {
        super(0);
        this.mapFragment = obj;
    }

    @Override
    public kotlin.Unit invoke() {
        invokeCallback();
        return kotlin.Unit.INSTANCE;
    }

    public final void invokeCallback() {
        kotlin.jvm.functions.Function0<kotlin.Unit> onReadyCallback = this.mapFragment.getOnReadyCallback();
        if (onReadyCallback != null) {
            kotlin.Unit qVar = onReadyCallback.invoke();
        }
    }
}
