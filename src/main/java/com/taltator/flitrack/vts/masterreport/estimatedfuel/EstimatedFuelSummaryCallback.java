/*
 * Loads the estimated fuel summary response into the fragment's table adapter, after clearing the
 * sub action preference. When the fragment holds a non-empty search text, the new rows are loaded
 * and the filter is run again so the visible rows still match that text. Otherwise the rows are
 * loaded as they are.
 */
package com.taltator.flitrack.vts.masterreport.estimatedfuel;

import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.models.EstimatedFuelSummaryModel;

import app.presenter.BaseCallback;
import app.presenter.LoadView;
import com.taltator.flitrack.vts.remote.ApiResponse;

import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class EstimatedFuelSummaryCallback extends BaseCallback<ApiResponse<ArrayList<EstimatedFuelSummaryModel>>> {
    final EstimatedFuelFragment fragment;

    @Override
    public void handleResult(ApiResponse<ArrayList<EstimatedFuelSummaryModel>> response) {
        AppPreferences preferences = this.fragment.getHelper();
        preferences.setSubAction("");
        // A search text that is not empty, ignoring case, reruns the filter over the new response
        // data.
        if (EstimatedFuelFragment.getSearchText(fragment) != null && !StringsKt.equals(EstimatedFuelFragment.getSearchText(fragment), "", true)) {
            EstimatedFuelFragment.getAdapter(fragment).setItems(response.getData());
            // Filtering runs after setItems so it works over the new rows, not the previous ones.
            EstimatedFuelFragment.getAdapter(fragment).getFilter().filter(EstimatedFuelFragment.getSearchText(fragment));
        }else{
            ArrayList<EstimatedFuelSummaryModel> list = response != null ? response.getData() : null;
            // Without a search text, a null response or null data raises NullPointerException.
            if (list == null) {
                throw new NullPointerException();
            }
            EstimatedFuelFragment.getAdapter(fragment).setItems(list);
        }
    }

    EstimatedFuelSummaryCallback(EstimatedFuelFragment fragment, LoadView view) {
        super(view);
        this.fragment = fragment;
    }
}
