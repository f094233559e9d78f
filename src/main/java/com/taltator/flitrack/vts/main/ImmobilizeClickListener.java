/*
 * Forwards debounced clicks to the immobilize activity's onClick. The view binding is kept as a
 * field but is not read here.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImmobilizeClickListener extends DebouncingOnClickListener {
    final ImmobilizeActivity_ViewBinding binding;
    final ImmobilizeActivity activity;

    ImmobilizeClickListener(ImmobilizeActivity_ViewBinding viewBinding, ImmobilizeActivity activity) {
        this.binding = viewBinding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onClick(p0);
    }
}
