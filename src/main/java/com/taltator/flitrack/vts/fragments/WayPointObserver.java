/*
 * Receives the directions result for a chosen marker on the POI screen: it hides progress, draws
 * the route when at least one route came back and otherwise shows the response's error message.
 */
package com.taltator.flitrack.vts.fragments;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.taltator.flitrack.vts.models.WayPointItem;
import com.taltator.flitrack.vts.widgets.map.VehicleInfo;

public final class WayPointObserver implements Observer<WayPointItem>
{
    // final variables - start
    final PoiFragment fragment;
    final VehicleInfo marker;
    // final variables - stop

    WayPointObserver(PoiFragment fragment, VehicleInfo marker)
    {
        this.fragment = fragment;
        this.marker = marker;
    }

    @Override
    public void onComplete() { }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(WayPointItem response) {
        fragment.showProgress(false);
        // Null routes and an empty route list are both treated as no route.
        if (response.getRoutes() != null && (response.getRoutes().size() > 0)) {
            fragment.drawRoute(response, this.marker);
        } else {
            fragment.showMessage(response.getErrorMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.showMessage(e.getMessage());
    }
}
