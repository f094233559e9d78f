/*
 * Click listener that closes PlayBackActivity's settings dialog, reached through the activity's
 * static accessor, without saving anything.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;

final class PlayBackDismissListener implements View.OnClickListener {
    final PlayBackActivity activity;

    PlayBackDismissListener(PlayBackActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PlayBackActivity.getSettingDialog(activity).dismiss();
    }
}
