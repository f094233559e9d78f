/*
 * Handles the POI list response for PoiFragment. A "SUCCESS" status stores the returned list on
 * the fragment and then shows it; any other status calls showError. BaseCallback, built with the
 * given LoadView, invokes handleResult.
 */
package com.taltator.flitrack.vts.fragments;

import com.taltator.flitrack.vts.remote.ApiResponse;
import app.presenter.BaseCallback;
import app.presenter.LoadView;

import com.taltator.flitrack.vts.models.PoiBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PoiResponseCallback extends BaseCallback<ApiResponse<ArrayList<PoiBean>>> {
    PoiResponseCallback(PoiFragment fragment, LoadView loadView) {
        super(loadView);
        this.fragment = fragment;
    }

    @Override
    public void handleResult(ApiResponse<ArrayList<PoiBean>> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // The status must equal "SUCCESS" exactly; null or any other text takes the error branch.
        if (Intrinsics.areEqual(response.getStatus(), "SUCCESS")) {
            Object data = response.getData();
            // A success response whose data is null throws here rather than storing a null list.
            Intrinsics.checkExpressionValueIsNotNull(data, "response.data");
            // The list is stored before showPoiList runs, so the display reads the new data.
            PoiFragment.setPoiList(this.fragment, (ArrayList) data);
            PoiFragment.showPoiList(this.fragment);
        } else {
            this.fragment.showError();
        }

    }

    final PoiFragment fragment;
}
