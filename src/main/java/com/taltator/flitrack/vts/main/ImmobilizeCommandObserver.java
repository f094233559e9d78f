/*
 * Handles the reply to an immobilize or security command request. It first hides progress. On an
 * "ok" reply (case ignored) it disables the button for the command just sent and asks the activity
 * for the command status. Any other non-null reply shows a retry message.
 */
package com.taltator.flitrack.vts.main;

import android.util.Log;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.taltator.indiabesttrack.vts.R;

class ImmobilizeCommandObserver implements SingleObserver<String> {

    final ImmobilizeActivity activity;
    /**
     * Type "I" selects the immobilize button; any other value selects the security button.
     */
    final String type;

    ImmobilizeCommandObserver(ImmobilizeActivity immobilizeActivity, String type) {
        this.activity = immobilizeActivity;
        this.type = type;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(String response) {
        activity.showProgress(false);
        Log.e(ImmobilizeActivity.logTag, "" + response);
        // A null reply only hides progress and shows no message.
        if (response != null) {
            if (response.equalsIgnoreCase("ok")) {
                if (type.equals("I")) {
                    activity.btnImb.setEnabled(false);
                } else {
                    activity.btnSec.setEnabled(false);
                }
                activity.fetchCommandStatus();
            } else {
                activity.showMessage(activity.getString(R.string.try_again));
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.showProgress(false);
        // Network or parse failures show the same retry message as a reply that is not "ok".
        activity.showMessage(activity.getString(R.string.try_again));
        Log.e(ImmobilizeActivity.logTag, "Error : " + e.getMessage());

    }
}
