/*
 * Handles the estimated fuel detail response by clearing the detail screen's sub action preference
 * and loading the returned rows into its table adapter.
 */
package com.taltator.flitrack.vts.masterreport.estimatedfuel;

import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.models.EstimatedFuelDetailModel;

import app.presenter.BaseCallback;
import app.presenter.LoadView;
import com.taltator.flitrack.vts.remote.ApiResponse;

import java.util.ArrayList;

public final class EstimatedFuelDetailCallback extends BaseCallback<ApiResponse<ArrayList<EstimatedFuelDetailModel>>> {
    final EstimateFuelDetail detail;

    @Override
    public void handleResult(ApiResponse<ArrayList<EstimatedFuelDetailModel>> response) {
        AppPreferences preferences = this.detail.getHelper();
        // Cleared before the data check, so it is reset even when the call then throws.
        preferences.setSubAction("");
        ArrayList<EstimatedFuelDetailModel> list = response != null ? response.getData() : null;
        // A null response or null data raises NullPointerException instead of loading an empty
        // table.
        if (list == null) {
            throw new NullPointerException();
        }
        EstimateFuelDetail.getAdapter(this.detail).setItems(list);
    }

    EstimatedFuelDetailCallback(EstimateFuelDetail detail, LoadView view) {
        super(view);
        this.detail = detail;
    }
}
