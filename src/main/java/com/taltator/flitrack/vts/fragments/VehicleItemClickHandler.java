/*
 * Kotlin one-argument function object for taps on VehicleInfo items in the POI screen. An item
 * already in the marker map only has its marker's selection toggled; any other item resets the
 * route, becomes the selected id and gets a route requested from the current location.
 */
package com.taltator.flitrack.vts.fragments;

import com.google.android.gms.maps.model.LatLng;
import com.taltator.flitrack.vts.models.FindNearByBean;
import com.taltator.flitrack.vts.widgets.map.VehicleInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class VehicleItemClickHandler extends Lambda implements Function1
{
    // final variables
    final PoiFragment fragment;

    // constructor
    VehicleItemClickHandler(PoiFragment fragment)
    {
        // Arity 1 tells the Kotlin Lambda base class that invoke takes one argument.
        super(1);
        this.fragment = fragment;
    }

    public final void onVehicleItemClicked(Object item)
    {
        VehicleInfo info = (VehicleInfo) item;
        if (PoiFragment.getMarkerMap(this.fragment).containsKey(info))
        {
            Object obj = PoiFragment.getMarkerMap(this.fragment).get(info);
            this.fragment.setMarkerSelected(obj, !this.fragment.isMarkerSelected(obj));
            return;
        }
        else
        {
            if (info.getType() == FindNearByBean.TYPE_VEHICLE)
            {
                // Vehicles are routed only when the tapped id differs from the selected one, the
                // current latitude is not exactly 0.0 and the range is positive; otherwise the tap
                // does nothing.
                if (PoiFragment.getSelectedVehicleId(this.fragment) != info.getVehicleId())
                {
                    LatLng lng1 = PoiFragment.getCurrentLatLng(this.fragment);
                    if (lng1 == null)
                    {
                        throw new NullPointerException();
                    }
                    if (lng1.latitude != 0.0D)
                    {
                        if (PoiFragment.getRange(this.fragment) > 0)
                        {
                            // The old route is reset before the new id is stored and the new route
                            // requested.
                            PoiFragment.resetRoute(this.fragment);
                            PoiFragment.setSelectedId(this.fragment, info.getVehicleId());
                            LatLng latLng = PoiFragment.getCurrentLatLng(this.fragment);
                            if (latLng == null)
                            {
                                throw new NullPointerException();
                            }
                            PoiFragment.requestRoute(this.fragment, info, latLng);
                        }
                    }
                }
            }
            else
            {
                PoiFragment.resetRoute(this.fragment);
                String vehicleType = info.getVehicleType();
                // Other item types use getVehicleType parsed as an int for the selected id, so a
                // non-numeric value throws NumberFormatException after the route has been reset
                // but before a new one is requested; no id, latitude or range check applies here.
                PoiFragment.setSelectedId(this.fragment, Integer.parseInt(vehicleType));
                LatLng latLng = PoiFragment.getCurrentLatLng(this.fragment);
                if (latLng == null)
                {
                    throw new NullPointerException();
                }
                PoiFragment.requestRoute(this.fragment, info, latLng);
            }
        }
    }

    @Override
    public Object invoke(Object p1)
    {
        onVehicleItemClicked(p1);
        return Unit.INSTANCE;
    }
}
