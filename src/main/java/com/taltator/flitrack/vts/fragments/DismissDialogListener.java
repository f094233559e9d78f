/*
 * Dialog button handler that only dismisses its dialog; it holds no state, so the single static
 * instance can be shared.
 */
package com.taltator.flitrack.vts.fragments;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener instance = new DismissDialogListener();

    DismissDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        dialogInterface.dismiss();
    }
}
