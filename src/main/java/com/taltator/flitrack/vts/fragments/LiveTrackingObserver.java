/*
 * Callback for the live tracking list request on the POI screen. A non-empty list replaces the
 * fragment's tracking items, copies the angle of any matching vehicle onto the tracked item when
 * one exists, and then refreshes tracking; a null or empty list only shows the no-data message and
 * leaves earlier items in place.
 */
package com.taltator.flitrack.vts.fragments;

import app.presenter.BaseCallback;
import app.presenter.LoadView;
import com.taltator.flitrack.vts.remote.ApiResponse;

import com.taltator.flitrack.vts.models.LiveTrackingItem;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;

public final class LiveTrackingObserver extends BaseCallback<ApiResponse<ArrayList<LiveTrackingItem>>>
{
    // final variables
    final PoiFragment fragment;

    LiveTrackingObserver(PoiFragment fragment, LoadView loadView)
    {
        super(loadView);
        this.fragment = fragment;
    }

    @Override
    public void handleResult(ApiResponse<ArrayList<LiveTrackingItem>> response)
    {
        if (response.getData() != null && response.getData().size() > 0)
        {
            PoiFragment.setTrackingItems(fragment, response.getData());
            if (PoiFragment.getTrackedItem(this.fragment) != null)
            {
                // Every entry whose vehicle id matches the tracked item is applied in turn, so if
                // several match, the last one's angle wins.
                for (LiveTrackingItem datum : response.getData())
                {
                    if (datum.getVehicleId() == PoiFragment.getTrackedItem(this.fragment).getVehicleId())
                    {
                        PoiFragment.getTrackedItem(this.fragment).setAngle(datum.getAngle());
                    }
                }
            }
            // Runs after the items and angle are stored so the refresh sees the new data.
            PoiFragment.refreshTracking(this.fragment);
        }
        else
        {
            this.fragment.showMessage(this.fragment.getBaseActivity().getString(R.string.nodata_available));
        }
    }
}
