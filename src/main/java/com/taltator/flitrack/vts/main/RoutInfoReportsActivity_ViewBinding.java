/*
 * Generated binding that fills RoutInfoReportsActivity's frameRoutInfo field from the layout, and
 * clears it again on unbind.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltator.indiabesttrack.vts.R;

/**
 * Binds the frame that RoutInfoReportsActivity puts its report fragment in.
 */
public class RoutInfoReportsActivity_ViewBinding implements Unbinder {
    private RoutInfoReportsActivity target;

    public RoutInfoReportsActivity_ViewBinding(RoutInfoReportsActivity target, View source) {
        this.target = target;
        // Fails at once if the layout lacks frame_rout_info or that view is not a FrameLayout.
        target.frameRoutInfo = Utils.findRequiredViewAsType(source, R.id.frame_rout_info, "field 'frameRoutInfo'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        RoutInfoReportsActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.frameRoutInfo = null;
    }
}
