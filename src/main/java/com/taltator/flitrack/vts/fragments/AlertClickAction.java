/*
 * Routes a click, once ButterKnife's debouncing listener has filtered out rapid repeats, to the
 * dashboard's onAlertClicked handler with the clicked view unchanged.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlertClickAction extends DebouncingOnClickListener {
    final AnsDashboard_ViewBinding binding;
    final AnsDashboard dashboard;

    AlertClickAction(AnsDashboard_ViewBinding binding, AnsDashboard dashboard) {
        this.binding = binding;
        this.dashboard = dashboard;
    }

    @Override
    public void doClick(View view) {
        dashboard.onAlertClicked(view);
    }
}
