/*
 * Fills the playback activity's stop-detail bottom sheet from one PlayStopItem. It moves the
 * activity's marker to the stop's coordinates and expands the sheet if it is not already expanded.
 * It then draws the numbered stop icon and writes the arrival, departure, duration, distance,
 * speed, alert, parking and total values into their text views. An item whose LOCATION is null
 * changes nothing, so the sheet keeps whatever it showed last.
 */
package com.taltator.flitrack.vts.main

import android.widget.ImageView
import android.widget.TextView
import app.network.FilterViewIds
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.taltator.flitrack.vts.models.PlayStopItem

class StopItemBinder(private val activity: PlayBackActivity) {

    fun bindStopItem(position: Any, item: PlayStopItem) {
        if (item.LOCATION != null) {
            activity.moveMarker(LatLng(item.LAT, item.LON))
            if (activity.bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                activity.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            activity.findViewById<ImageView>(FilterViewIds.img_stop).setImageBitmap(activity.stopIconFactory.createStopIcon(item.STOPNO, false))
            activity.findViewById<TextView>(FilterViewIds.tv_location).text =
                item.LOCATION
            activity.findViewById<TextView>(FilterViewIds.tv_arr_time).text =
                item.ARRIVAL
            activity.findViewById<TextView>(FilterViewIds.tv_dep_time).text =
                item.DEPARTURE
            activity.findViewById<TextView>(FilterViewIds.tv_duration).text =
                item.DURATION
            // The distance unit is the part of spdUnit before the first slash, so "km/h" gives
            // "km" and a distance of 12.5 shows as "12.5 km". A spdUnit with no slash is used
            // whole.
            activity.findViewById<TextView>(FilterViewIds.tv_distance).text =
                "${item.DISTANCE} ${item.spdUnit.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()[0]}"
            // The average speed keeps the full unit, for example "40 km/h".
            activity.findViewById<TextView>(FilterViewIds.tv_avg_speed).text =
                "${item.AVGSPEED} ${item.spdUnit}"
            activity.findViewById<TextView>(FilterViewIds.tv_alert).text =
                item.NOOFALERT
            activity.findViewById<TextView>(FilterViewIds.tv_parking).text =
                item.PARKING
            // The total distance uses the same slash split as the distance above.
            activity.findViewById<TextView>(FilterViewIds.tv_total_distance).text =
                "${item.TOTALDISTANCE} ${item.spdUnit.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()[0]}"
            activity.findViewById<TextView>(FilterViewIds.tv_total_duration).text =
                item.TOTALDURATION
        }
    }

}
