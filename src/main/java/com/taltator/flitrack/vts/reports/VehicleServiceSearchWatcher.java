/*
 * Forwards every change of the vehicle-service search box to the target's onSearch, so the results
 * follow each keystroke. The before and after hooks do nothing.
 */
package com.taltator.flitrack.vts.reports;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Passes each change of the vehicle-service search box to VehicleServiceInfo.onSearch.
 */
class VehicleServiceSearchWatcher implements TextWatcher {
    final VehicleServiceInfo_ViewBinding binding;
    final VehicleServiceInfo target;

    VehicleServiceSearchWatcher(VehicleServiceInfo_ViewBinding binding, VehicleServiceInfo target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This passes the whole current text, not just the changed part.
        target.onSearch(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
