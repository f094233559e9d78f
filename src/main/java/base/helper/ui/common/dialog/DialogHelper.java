/*
 * Shows a one-off AlertDialog that explains a permission, and reports the user's answer once
 * through a callback.
 */
package base.helper.ui.common.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * App dialogs.
 */
public final class DialogHelper {

    /**
     * Receives true only from the positive button, and false from the negative button or a cancel.
     */
    public interface RequestCallback {
        void onRequestTriggered(boolean accepted);
    }

    private DialogHelper() {
    }

    /**
     * Explains a permission; the button reports true, dismissing reports false.
     */
    public static void showPermissionDialog(Activity activity, String title, String message, String button,
                                            boolean cancelable, RequestCallback callback) {
        // A button click dismisses the dialog without cancelling it, and back or an outside touch
        // cancels only when cancelable is true. Each showing therefore reports exactly once, and
        // callback must be non-null.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setOnCancelListener(dialog -> callback.onRequestTriggered(false))
                .setPositiveButton(button, (dialog, which) -> callback.onRequestTriggered(true))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onRequestTriggered(false))
                .show();
    }
}
