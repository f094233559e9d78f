/*
 * When the view is tapped, closes the dialog that LiveTrackingFragment.getDialog returns for the
 * held fragment; the tapped view itself is ignored.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final LiveTrackingFragment fragment;

    DismissClickListener(LiveTrackingFragment paramLiveTrackingFragment) {
        this.fragment = paramLiveTrackingFragment;
    }

    @Override
    public final void onClick(View paramView) {
        LiveTrackingFragment.getDialog(this.fragment).dismiss();
    }
}
