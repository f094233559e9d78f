/*
 * Callback for the nearby vehicles request on the POI screen, which passes the returned list into
 * the fragment's NearbyVehicleAdapter.
 */
package com.taltator.flitrack.vts.fragments;

import app.presenter.BaseCallback;
import app.presenter.LoadView;
import com.taltator.flitrack.vts.remote.ApiResponse;

import com.taltator.flitrack.vts.adapters.NearbyVehicleAdapter;
import com.taltator.flitrack.vts.models.FindNearbyVehicleModel;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;

public final class NearbyVehiclesObserver extends BaseCallback<ApiResponse<ArrayList<FindNearbyVehicleModel>>>
{
    // final variables
    final PoiFragment fragment;

    // constructor
    NearbyVehiclesObserver(PoiFragment fragment, LoadView loadView)
    {
        super(loadView);
        this.fragment = fragment;
    }

    @Override
    public void handleResult(ApiResponse<ArrayList<FindNearbyVehicleModel>> response)
    {
        // A boxed Integer so that null can mark a missing response or list, separately from an
        // empty list of size 0.
        Integer size;
        if ((response != null) && (response.getData() != null))
        {
            size = response.getData().size();
        }
        else
        {
            size = null;
        }
        // A null response or null data throws, while an empty list clears the adapter
        // and shows a message.
        if (size != null)
        {
            // Example: a list of 3 vehicles takes this branch; a list of 0 takes the else branch
            // below.
            if (size > 0)
            {
                // The list is fetched and checked once more; if it is null at this point the
                // no-data message is shown instead.
                if (response.getData() != null)
                {
                    NearbyVehicleAdapter adapter = PoiFragment.getNearbyAdapter(this.fragment);
                    adapter.setData(response.getData());
                }
                else
                {
                    this.fragment.showMessage(this.fragment.getBaseActivity().getString(R.string.nodata_available));
                }
            }
            else
            {
                PoiFragment.getNearbyAdapter(this.fragment).setData(response.getData());
                this.fragment.showMessage(this.fragment.getBaseActivity().getString(R.string.nodata_available));
            }
        }
        else
        {
            throw new NullPointerException();
        }
    }
}
