/*
 * Kotlin no-argument function for the playback screen. If the activity's wasPlaying flag is set,
 * it clears the flag and checks the play checkbox again; otherwise it does nothing.
 */
package com.taltator.flitrack.vts.main;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.network.FilterViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PlayBackCheckPlayListener extends Lambda implements Function0 {

    final PlayBackActivity activity;

    PlayBackCheckPlayListener(PlayBackActivity playBackActivity) {
        super(0);
        activity = playBackActivity;
    }

    @Override
    public Object invoke() {
        this.resetPlayCheckbox();
        return Unit.INSTANCE;
    }

    public final void resetPlayCheckbox() {
        // The flag is cleared before the box is checked, so a second call finds it false and
        // leaves the box alone.
        if (PlayBackActivity.getWasPlaying(this.activity)) {
            PlayBackActivity.setWasPlaying(this.activity, false);
            AppCompatCheckBox tgPlay = (AppCompatCheckBox) this.activity._$_findCachedViewById(FilterViewIds.tg_play);
            tgPlay.setChecked(true);
        }
    }

}
