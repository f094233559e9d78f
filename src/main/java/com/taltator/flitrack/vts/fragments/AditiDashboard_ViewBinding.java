/*
 * Binds the fragment's vg_dashboard view into its vgDashboard field on construction, and fails if
 * the view is missing or is not a ViewGroup. Unbind clears the field, and because the target is
 * nulled first, unbinding twice throws IllegalStateException.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltator.indiabesttrack.vts.R;

public class AditiDashboard_ViewBinding implements Unbinder {
    private AditiDashboard target;

    public AditiDashboard_ViewBinding(AditiDashboard target, View source) {
        this.target = target;

        target.vgDashboard = Utils.findRequiredViewAsType(source, R.id.vg_dashboard, "field 'vgDashboard'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        AditiDashboard target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vgDashboard = null;
    }
}
