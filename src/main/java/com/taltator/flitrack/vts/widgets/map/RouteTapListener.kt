/*
 * Labels a tapped Google Maps polygon in a BaseMapActivity at its center. Each tap removes the
 * owner's previous marker, builds bounds over every vertex, and stores the new marker in
 * owner.lastMarker so the next tap replaces it.
 */
package com.taltator.flitrack.vts.widgets.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polygon
import com.taltator.flitrack.vts.extra.AppUtils

class RouteTapListener(private val owner: BaseMapActivity) : GoogleMap.OnPolygonClickListener {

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
            centralCoord, owner, owner.getGoogleMap()!!,
            polygon.tag!!.toString() + "", 4
        )
    }
}
