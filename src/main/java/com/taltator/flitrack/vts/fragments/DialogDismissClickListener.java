/*
 * Click handler that closes the live tracking settings dialog without applying anything: it hides
 * the keyboard for the dialog view, then dismisses the dialog if it is still showing.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;

import com.taltator.flitrack.vts.extra.AppUtils;

final class DialogDismissClickListener implements View.OnClickListener
{
    // final variables
    final LiveTrackingFragment fragment;

    // constructor
    DialogDismissClickListener(LiveTrackingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Any exception from hiding the keyboard is printed and swallowed so the dismiss below
        // still runs.
        try {
            AppUtils.hideKeyboard(this.fragment.getBaseActivity(), LiveTrackingFragment.getDialogView(this.fragment));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (LiveTrackingFragment.getSettingsDialog(this.fragment).isShowing()) {
            LiveTrackingFragment.getSettingsDialog(this.fragment).dismiss();
        }
    }
}
