/*
 * An osmdroid info window for a map fragment that shows a location, alert type and date-time fixed
 * at construction. onOpen fills the three TextViews on each opening, ignoring the item passed in,
 * and onClose changes nothing.
 */
package com.taltator.flitrack.vts.widgets.map

import android.view.View
import android.widget.TextView
import com.taltator.indiabesttrack.vts.R
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.infowindow.InfoWindow

class ConditionalInfoWindow(private val owner: BaseMapFragment, private val location:String, private val alertType:String, private val dateTime:String, layoutResId: Int, mapView: MapView?) :
    InfoWindow(layoutResId, mapView) {
    override fun onClose() {
    }

    override fun onOpen(item: Any) {
        val tvLocation = mView.findViewById<View>(R.id.tv_location) as TextView
        val tvAlertType = mView.findViewById<View>(R.id.tv_alerttype) as TextView
        val tvDateTime = mView.findViewById<View>(R.id.tv_alertdatetime) as TextView
        // An empty location hides its row with GONE, which also frees its layout space; any other
        // value makes the row visible again.
        if (location.isNotEmpty()){
            tvLocation.visibility = View.VISIBLE
        }
        else{
            tvLocation.visibility = View.GONE
        }
        tvLocation.text = location
        tvAlertType.text = alertType
        tvDateTime.text = dateTime
    }

}
