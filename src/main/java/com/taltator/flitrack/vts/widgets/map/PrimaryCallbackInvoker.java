package com.taltator.flitrack.vts.widgets.map;

/**
 * Adapts the fragment's ready callback to a no-argument function; it does nothing while that
 * callback is unset.
 */
final class PrimaryCallbackInvoker extends d.c.b.k implements d.c.a.a_2 {
    final BaseMapFragment mapFragment;

    PrimaryCallbackInvoker(BaseMapFragment obj) {
        super(0);
        this.mapFragment = obj;
    }

    @Override
    public Object b() {
        // The callback's result is discarded and the unit value is returned instead.
        invokeCallback();
        return d.q.a;
    }

    public final void invokeCallback() {
        d.c.a.a_2<d.q> onReadyCallback = this.mapFragment.getOnReadyCallback();
        if (onReadyCallback != null) {
            d.q qVar = onReadyCallback.b();
        }
    }
}
