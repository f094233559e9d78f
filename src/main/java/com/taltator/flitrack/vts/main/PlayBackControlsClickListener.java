/*
 * Opens the playback settings dialog. It fills the geofence checkbox and two text inputs from
 * saved preferences, then shows the dialog with its title. It also unchecks the play toggle and
 * pauses playback.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.network.FilterViewIds;

import com.taltator.flitrack.vts.extra.AppPreferences;

final class PlayBackControlsClickListener implements View.OnClickListener {
    final PlayBackActivity activity;

    PlayBackControlsClickListener(PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CheckBox geofenceCheckBox = PlayBackActivity.getGeofenceCheckBox(this.activity);
        AppPreferences helper = this.activity.getHelper();
        geofenceCheckBox.setChecked(helper.isGeofenceEnabled());
        EditText input = PlayBackActivity.getStoppageDurationInput(this.activity);
        AppPreferences preferences = this.activity.getHelper();
        // The stored numbers are turned into strings with String.valueOf before they go into the
        // text fields.
        input.setText((CharSequence) String.valueOf(preferences.getStoppagePointDuration()));
        input = PlayBackActivity.getRefreshIntervalInput(this.activity);
        preferences = this.activity.getHelper();
        // This input is filled from the stored over-speed value.
        input.setText((CharSequence) String.valueOf(preferences.getOverSpeed()));
        // The dialog is shown and titled here only if it is not already open.
        if (!PlayBackActivity.getSettingsDialog(this.activity).isShowing()) {
            PlayBackActivity.getSettingsDialog(this.activity).show();
            PlayBackActivity.getDialogTitleView(this.activity).setText((CharSequence) PlayBackActivity.getDialogTitle(this.activity));
        }

        AppCompatCheckBox tgPlay = (AppCompatCheckBox) this.activity._$_findCachedViewById(FilterViewIds.tg_play);
        boolean playChecked = false;
        tgPlay.setChecked(playChecked);
        PlayBackActivity.pausePlayback(this.activity);
        // The dialog is shown and titled again after pausing, whether or not the block above
        // already did so; calling show on a dialog that is already showing keeps it open.
        PlayBackActivity.getSettingsDialog(this.activity).show();
        PlayBackActivity.getDialogTitleView(this.activity).setText((CharSequence) PlayBackActivity.getDialogTitle(this.activity));
    }
}
