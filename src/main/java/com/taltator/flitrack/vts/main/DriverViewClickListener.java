/*
 * Sends a debounced click on a view of the driver screen to the activity's onViewClicked, which
 * takes no view argument.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DriverViewClickListener extends DebouncingOnClickListener {
    final DriverActivity_ViewBinding binding;
    final DriverActivity activity;

    DriverViewClickListener(com.taltator.flitrack.vts.main.DriverActivity_ViewBinding binding, com.taltator.flitrack.vts.main.DriverActivity activity) {
        this.binding = binding;
        this.activity = activity;

    }

    @Override
    public void doClick(final View p0) {
        activity.onViewClicked();
    }
}
