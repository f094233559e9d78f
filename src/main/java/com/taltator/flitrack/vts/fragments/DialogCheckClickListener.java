/*
 * Opens the live tracking options dialog. Each time, it first sets the dialog's check box from the
 * stored geofence preference, so the box always matches the saved setting.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;
import android.widget.CheckBox;

import com.taltator.flitrack.vts.extra.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

final class DialogCheckClickListener implements View.OnClickListener {
    DialogCheckClickListener(LiveTrackingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CheckBox box = LiveTrackingFragment.getCheckBox(this.fragment);
        AppPreferences helper = this.fragment.getHelper();
        // If the helper is null, Kotlin's intrinsic check throws here instead of failing later at
        // the isGeofenceEnabled call.
        Intrinsics.checkExpressionValueIsNotNull(helper, "helper");
        box.setChecked(helper.isGeofenceEnabled());
        // The isShowing check keeps a tap from calling show again on a dialog already on screen.
        if (!LiveTrackingFragment.getOptionsDialog(this.fragment).isShowing()) {
            LiveTrackingFragment.getOptionsDialog(this.fragment).show();
        }
    }

    final LiveTrackingFragment fragment;
}
