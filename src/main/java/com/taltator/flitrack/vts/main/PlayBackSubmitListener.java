/*
 * Validates the playback settings dialog. When both values are within limits, it saves them,
 * closes the dialog and restarts playback from the beginning.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;

import com.taltator.indiabesttrack.vts.R;

final class PlayBackSubmitListener implements View.OnClickListener{
    final PlayBackActivity activity;
    PlayBackSubmitListener(PlayBackActivity activity){
        this.activity=activity;
    }
    @Override
    public final void onClick(View v) {
        int stoppageTime;
        int overSpeed;
        // Both inputs are trimmed of leading and trailing whitespace before validation
        String stopTime = PlayBackActivity.getStoppageInput(activity).getText().toString().trim();
        String specialDr = PlayBackActivity.getSpeedInput(activity).getText().toString().trim();

        // An empty stoppage field stops here with a toast. The speed field is checked only after
        // the stoppage value passes.
        if (stopTime.equals("")) {
            activity.showToast(activity.getString(R.string.please_enter_valid_stoppage));
            return;
        }
        stoppageTime = Integer.parseInt(stopTime);
        // The limits include their end values: stoppage 300 is accepted and 301 rejected, and
        // speed 199 is accepted and 200 rejected.
        if (stoppageTime > 300) {
            activity.showToast(activity.getString(R.string.stoppage_time_toast));
        } else if (specialDr.equals("")) {
            activity.showToast(activity.getString(R.string.please_enter_valid_speed));
        } else {
            overSpeed = Integer.parseInt(specialDr);
            if (overSpeed > 199) {
                activity.showToast(activity.getString(R.string.over_speed_time_toast));
            } else {
                // The position is reset to 0 and the new values saved before reset, reload and
                // refresh run, so playback starts again from its first point with the new
                // settings.
                PlayBackActivity.setPosition(activity, 0);
                activity.getHelper().setStoppagePointDuration(stoppageTime);
                activity.getHelper().setOverSpeed(overSpeed);
                PlayBackActivity.saveCheckState(activity, PlayBackActivity.getOptionCheckBox(activity).isChecked());
                if (PlayBackActivity.getSettingDialog(activity).isShowing()) {
                    PlayBackActivity.getSettingDialog(activity).dismiss();
                }

                PlayBackActivity.resetPlayback(activity);
                PlayBackActivity.reloadData(activity);
                PlayBackActivity.refreshView(activity);
            }
        }
    }
}
