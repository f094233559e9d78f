/*
 * Wraps the host activity's secondary callback as a Kotlin Function0. Each invoke reads the
 * callback afresh and runs it if present, so replacing it later still takes effect.
 */
package com.taltator.flitrack.vts.widgets.map;

final class SecondaryCallbackInvoker extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    final BaseMapActivity mapHost;

    SecondaryCallbackInvoker(BaseMapActivity obj) {
        // super(0) records the function's arity of zero.
        super(0);
        this.mapHost = obj;
    }

    @Override
    public kotlin.Unit invoke() {
        invokeCallback();
        return kotlin.Unit.INSTANCE;
    }

    public final void invokeCallback() {
        kotlin.jvm.functions.Function0<kotlin.Unit> secondaryCallback = this.mapHost.getSecondaryCallback();
        if (secondaryCallback != null) {
            kotlin.Unit qVar = secondaryCallback.invoke();
        }
    }
}
