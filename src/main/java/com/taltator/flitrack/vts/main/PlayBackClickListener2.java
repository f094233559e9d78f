/*
 * Passes a playback control click and its view to handleControlClick, the single handler that
 * sorts clicks by view.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;

final class PlayBackClickListener2 implements View.OnClickListener {
    final PlayBackActivity activity;
    PlayBackClickListener2(PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {

        PlayBackActivity.handleControlClick(this.activity, it);
    }
}
