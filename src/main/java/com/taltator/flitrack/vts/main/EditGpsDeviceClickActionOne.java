/*
 * Passes each debounced click on to EditGpsDevice.onClick, unchanged, while keeping references to
 * the binding and activity it was built with.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditGpsDeviceClickActionOne extends DebouncingOnClickListener {
    final EditGpsDevice editGpsDevice;
    final EditGpsDevice_ViewBinding binding;

    EditGpsDeviceClickActionOne(EditGpsDevice_ViewBinding binding, EditGpsDevice editGpsDevice) {
        this.binding = binding;
        this.editGpsDevice = editGpsDevice;
    }
    @Override
    public void doClick(View view) {
        // The inherited ButterKnife listener calls this only when its debounce check accepts the
        // click.
        editGpsDevice.onClick(view);
    }
}
