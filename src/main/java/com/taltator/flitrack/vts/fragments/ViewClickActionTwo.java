/*
 * Passes each click that survives ButterKnife's debouncing of rapid repeats to the dashboard's
 * onViewClicked handler, together with the clicked view.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewClickActionTwo extends DebouncingOnClickListener {
    final AnsDashboard_ViewBinding binding;
    final AnsDashboard dashboard;

    ViewClickActionTwo(AnsDashboard_ViewBinding binding, AnsDashboard dashboard) {
        this.binding = binding;
        this.dashboard = dashboard;
    }

    @Override
    public void doClick(View view) {
        dashboard.onViewClicked(view);
    }
}
