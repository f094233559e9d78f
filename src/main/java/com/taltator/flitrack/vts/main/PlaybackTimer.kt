/*
 * Steps a vehicle marker through the playback activity's recorded path points, one point per timer
 * tick. Each tick reads the activity's play index, works out the marker angle, fills the
 * date/time, distance and speed labels, then creates or moves the marker and pans the camera
 * before advancing the index. Once the index equals the list size, the next tick removes the
 * marker, rewinds the index to zero, unchecks the play toggle, hides the tool-tip panel and
 * notifies the activity. All playback state lives in the activity and is reached only through its
 * static accessors.
 */
package com.taltator.flitrack.vts.main

import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import app.network.FilterViewIds

import com.google.android.gms.maps.model.LatLng
import com.taltator.flitrack.vts.extra.AppUtils

class PlaybackTimer internal constructor(private val activity: PlayBackActivity, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    /**
     * End of playback is detected in onTick from the index, so running out of time here leaves the
     * marker where it is.
     */
    public override fun onFinish() {}
    public override fun onTick(l: Long) {
        // An index equal to the list size means every point has already been drawn; any other
        // value selects this tick's point.
        if (PlayBackActivity.getPlayIndex(activity) != PlayBackActivity.getPathItems(activity).size) {
            val pathItem = PlayBackActivity.getPathItems(activity)[PlayBackActivity.getPlayIndex(activity)]
            val pathPoint = LatLng(pathItem.lat, pathItem.lng)
            // For a vehicle id that passes the IMEI check the marker is drawn unrotated; otherwise
            // the recorded angle is used.
            if (AppUtils.isValidImei(PlayBackActivity.getVehicleId(activity))) {
                PlayBackActivity.setMarkerAngle(activity, 0f)
            } else {
                PlayBackActivity.setMarkerAngle(activity, pathItem.agl.toFloat())
                // A recorded angle of zero is replaced by the bearing from the previously drawn
                // point to this one, when a previous point exists.
                if (PlayBackActivity.getMarkerAngle(activity) == 0f && PlayBackActivity.getLastLatLng(activity) != null && PlayBackActivity.getLastLatLng(activity) !== pathPoint) {
                    Log.e("new Angle", "" + AppUtils.calculateBearing(PlayBackActivity.getLastLatLng(activity), pathPoint))
                    PlayBackActivity.setMarkerAngle(activity, AppUtils.calculateBearing(PlayBackActivity.getLastLatLng(activity), pathPoint))
                }
            }
            PlayBackActivity.setMarkerAnchor(activity, 0.5f)
            PlayBackActivity.setLastLatLng(activity, pathPoint)
            // On the final point the previous position is cleared, so a replay from index 0 does
            // not take a bearing from the last run's end point.
            if (PlayBackActivity.getPathItems(activity).size - 1 == PlayBackActivity.getPlayIndex(activity)) {
                PlayBackActivity.setLastLatLng(activity, null)
            }
            (activity.findViewById<View>(FilterViewIds.tv_date_time) as TextView).text = pathItem.tm
            // the distance unit is the part of the speed unit before "/"
            PlayBackActivity.showValueWithUnit(activity, activity.findViewById<View>(FilterViewIds.tv_km) as TextView, pathItem.km, pathItem.spdUnit.split("/".toRegex()).dropLastWhile(String::isEmpty).toTypedArray()[0])
            PlayBackActivity.showValueWithUnit(activity, activity.findViewById<View>(FilterViewIds.tv_speed) as TextView, pathItem.spd, pathItem.spdUnit)
            // The first tick creates the marker with zero rotation and the activity's marker size
            // for both dimensions; later ticks reuse it and apply the computed angle.
            if (PlayBackActivity.getMarker(activity) == null) {
                PlayBackActivity.setMarker(activity, activity.createMarker(pathPoint, activity.getIconFactory().getIcon(PlayBackActivity.getVehicleId(activity), pathItem.sts), PlayBackActivity.getMarkerSize(activity), PlayBackActivity.getMarkerSize(activity), 0f))
            } else {
                activity.updateMarker(PlayBackActivity.getMarker(activity)!!, pathPoint, activity.getIconFactory().getIcon(PlayBackActivity.getVehicleId(activity), pathItem.sts), PlayBackActivity.getMarkerAngle(activity))
            }
            PlayBackActivity.setPlayIndex(activity, PlayBackActivity.getPlayIndex(activity) + 1)
            activity.moveCameraTo(pathPoint)
            return
        }
        // Reached on the tick after the last point.
        if (PlayBackActivity.getMarker(activity) != null) {
            activity.removeMarker(PlayBackActivity.getMarker(activity))
        }
        PlayBackActivity.setMarker(activity, null)
        PlayBackActivity.setPlayIndex(activity, 0)
        (activity.findViewById<View>(FilterViewIds.tg_play) as AppCompatCheckBox).isChecked = false
        (activity.findViewById<View>(FilterViewIds.panel_top_tool_tip) as LinearLayout).visibility = View.INVISIBLE
        PlayBackActivity.onPlaybackEnded(activity)
    }

}
