/*
 * Handles the live tracking list response for LiveTrackingFragment. It clears the stored
 * sub-action, turns off the fragment's loading state through the static setLoadingState, and
 * passes non-null data to setLiveTrackingItems.
 */
package com.taltator.flitrack.vts.fragments;

import app.presenter.BaseCallback;
import app.presenter.LoadView;
import com.taltator.flitrack.vts.remote.ApiResponse;

import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.models.LiveTrackingItem;

import java.util.ArrayList;

public final class LiveTrackingCallback2 extends BaseCallback<ApiResponse<ArrayList<LiveTrackingItem>>> {
    final LiveTrackingFragment owner;

    LiveTrackingCallback2(LiveTrackingFragment owner, LoadView view) {
        super(view);
        this.owner = owner;
    }

    @Override
    public void handleResult(ApiResponse<ArrayList<LiveTrackingItem>> apiResponse) {
        AppPreferences helper = this.owner.getHelper();
        helper.setSubAction("");

        // The loading state is cleared before the data check, so it ends even when no items
        // arrive.
        LiveTrackingFragment.setLoadingState(owner, false);

        // When data is null the fragment keeps its previous items.
        if (apiResponse.getData() != null) {
            LiveTrackingFragment.setLiveTrackingItems(owner, (ArrayList) apiResponse.getData());
        }
    }
}
