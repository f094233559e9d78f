/*
 * Click handler for the confirm button of the live tracking settings dialog. When online it passes
 * the switch widget's checked state to requestSwitchChange, otherwise it shows the offline
 * message; either way it then hides the keyboard and closes the dialog if it is still showing.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;

import com.taltator.flitrack.vts.extra.AppUtils;

final class ConfirmDialogClickListener implements View.OnClickListener
{
    // final variables
    final LiveTrackingFragment fragment;

    // constructor
    ConfirmDialogClickListener(LiveTrackingFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.isOnline()) {
            LiveTrackingFragment.requestSwitchChange(this.fragment, LiveTrackingFragment.getSwitch(this.fragment).isChecked());
        } else {
            this.fragment.showOfflineMessage();
        }
        // A failure to hide the keyboard is only printed, so the dialog is still dismissed.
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
