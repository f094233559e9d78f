package com.taltator.flitrack.vts.widgets.map;

public final class FinishCallbackListener implements com.google.android.gms.maps.c_2.a_2 {
    final BaseMapActivity mapHost;

    FinishCallbackListener(BaseMapActivity obj) {
        this.mapHost = obj;
    }

    /**
     * Finishing and cancelling both trigger the same finish callback.
     */
    @Override
    public void f() {
        d.c.a.a_2<d.q> finishCallback = this.mapHost.getFinishCallback();
        if (finishCallback != null) {
            d.q qVar = finishCallback.b();
        }
    }

    @Override
    public void onCancel() {
        d.c.a.a_2<d.q> finishCallback = this.mapHost.getFinishCallback();
        if (finishCallback != null) {
            d.q qVar = finishCallback.b();
        }
    }
}
