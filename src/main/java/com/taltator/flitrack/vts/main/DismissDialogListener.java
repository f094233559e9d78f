/*
 * Holds one shared dialog click listener that dismisses whichever dialog it is attached to,
 * whatever button was pressed.
 */
package com.taltator.flitrack.vts.main;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * A single shared instance, because the listener keeps no state.
     */
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
