package base.helper.ui.common.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class DialogHelper {

    private DialogHelper() {
    }

    /** Explains a permission; the callback learns whether the user accepted (true) or dismissed it. */
    public static AlertDialog showPermissionDialog(Context context, String title, String message, String allowText,
                                                   boolean cancelable, RequestCallback callback) {
        AnswerListener listener = new AnswerListener(callback);
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(allowText, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .show();
    }

    public interface RequestCallback {
        void onRequestTriggered(boolean accepted);
    }

    static final class AnswerListener implements DialogInterface.OnClickListener {

        final RequestCallback callback;

        AnswerListener(RequestCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (callback != null) callback.onRequestTriggered(which == DialogInterface.BUTTON_POSITIVE);
        }
    }
}
