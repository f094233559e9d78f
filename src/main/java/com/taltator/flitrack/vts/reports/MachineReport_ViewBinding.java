/*
 * ButterKnife view binding for MachineReport. The constructor looks up the two views in the
 * inflated layout and assigns them to the fragment's fields. unbind nulls those fields and can
 * succeed only once per binding.
 */
package com.taltator.flitrack.vts.reports;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltator.indiabesttrack.vts.R;

public class MachineReport_ViewBinding implements Unbinder {
    private MachineReport target;

    public MachineReport_ViewBinding(MachineReport target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted field name goes into that error message.
        target.rvMachine = Utils.findRequiredViewAsType(source, R.id.rvMachine, "field 'rvMachine'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'tvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        MachineReport target = this.target;
        // target is null only after a previous unbind, so a second call fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMachine = null;
        target.tvNoData = null;
    }
}
