/*
 * When the filter dialog is submitted, asks the live tracking fragment's RxPermissions handler for
 * the fragment's permission list again.
 */
package com.taltator.flitrack.vts.fragments;

import app.core.base.common.dialog.FilterDialog;

import java.util.Arrays;

public final class FilterSubmitListener implements FilterDialog.OnSubmitListener {

    final LiveTrackingFragment fragment;


    FilterSubmitListener(LiveTrackingFragment trackingFragment_) {
        fragment = trackingFragment_;
    }


    @Override
    public void onSubmit() {
        com.tbruyelle.rxpermissions2.RxPermissions requestHandler = fragment.getRequestHandler();
        String[] strings = fragment.getRequestArgs();
        // A copy of the array is passed in. Subscribing with no consumer discards the grant
        // results.
        requestHandler.request(Arrays.copyOf(strings, strings.length)).subscribe();
    }

}
