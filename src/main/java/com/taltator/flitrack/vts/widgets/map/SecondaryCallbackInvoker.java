package com.taltator.flitrack.vts.widgets.map;

/**
 * Adapts the host's secondary callback to a no-argument function that does nothing while it is
 * unset.
 */
final class SecondaryCallbackInvoker extends d.c.b.k implements d.c.a.a_2 {
    final BaseMapActivity mapHost;

    SecondaryCallbackInvoker(BaseMapActivity obj) {
        super(0);
        this.mapHost = obj;
    }

    @Override
    public Object b() {
        invokeCallback();
        return d.q.a;
    }

    public final void invokeCallback() {
        d.c.a.a_2<d.q> secondaryCallback = this.mapHost.getSecondaryCallback();
        if (secondaryCallback != null) {
            d.q qVar = secondaryCallback.b();
        }
    }
}
