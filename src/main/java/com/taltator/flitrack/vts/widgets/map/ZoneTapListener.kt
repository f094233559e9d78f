/*
 * Labels a tapped Google Maps polygon for a BaseMapFragment. It removes the owner's previous
 * marker, takes the center of the bounds around every vertex, and keeps the new marker as
 * owner.lastMarker for removal on the next tap.
 */
package com.taltator.flitrack.vts.widgets.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polygon
import com.taltator.flitrack.vts.extra.AppUtils

class ZoneTapListener(private val owner: BaseMapFragment) : GoogleMap.OnPolygonClickListener {

    override fun onPolygonClick(polygon: Polygon) {
        if (owner.lastMarker != null)
            owner.lastMarker?.remove()

        val builder = LatLngBounds.Builder()
        val points = polygon.points as ArrayList<LatLng>
        for (point: LatLng in points) {
            builder.include(point)
        }
        val bounds = builder.build()
        val centralCoord = AppUtils.getBoundsCenter(bounds, points)
        // Label shows the polygon's tag
        owner.lastMarker = AppUtils.createMarker(
            centralCoord, owner.requireActivity(), owner.getGoogleMap(),
            polygon.tag!!.toString() + "", 4
        )
    }
}
