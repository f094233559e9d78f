/*
 * An osmdroid info window that shows a location, alert type and date-time fixed at construction.
 * onOpen looks up the three TextViews in the inflated layout and fills them on each opening,
 * whatever item it receives, while onClose leaves the view as it is.
 */
package com.taltator.flitrack.vts.widgets.map

import android.view.View
import android.widget.TextView
import com.taltator.indiabesttrack.vts.R
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.infowindow.InfoWindow

class BasicInfoWindow(private val owner: BaseMapActivity, private val location:String, private val alertType:String, private val dateTime:String, layoutResId: Int, mapView: MapView?) :
    InfoWindow(layoutResId, mapView) {
    override fun onClose() {
    }

    override fun onOpen(item: Any) {
        val tvLocation = mView.findViewById<View>(R.id.tv_location) as TextView
        val tvAlertType = mView.findViewById<View>(R.id.tv_alerttype) as TextView
        val tvDateTime = mView.findViewById<View>(R.id.tv_alertdatetime) as TextView
        tvLocation.text = location
        tvAlertType.text = alertType
        tvDateTime.text = dateTime
    }

}
