/*
 * Maps a status string to the drawable used for the moving playback marker.
 */
package com.taltator.flitrack.vts.main;

import com.taltator.indiabesttrack.vts.R;

/**
 * The playback marker's icon for a vehicle status (as the path points report it in "sts").
 */
public class PlaybackIconFactory {

    public int getIcon(String vehicleId, String status) {
        if (status == null) {
            return R.drawable.playback_marker_inactive;
        }
        // The match ignores case, so "running" and "Running" give the same icon; null or any other
        // value gives the inactive icon.
        switch (status.toUpperCase()) {
            case "RUNNING":
                return R.drawable.playback_marker_running;
            case "STOP":
                return R.drawable.playback_marker_stop;
            case "IDLE":
                return R.drawable.playback_marker_idle;
            default:
                return R.drawable.playback_marker_inactive;
        }
    }
}
