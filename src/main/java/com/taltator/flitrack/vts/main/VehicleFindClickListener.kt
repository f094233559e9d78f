/*
 * Reacts to a suggestion picked in FindMyVehicle's vehicle search box. It writes the vehicle
 * number into the text field, puts the cursor at its end, stores the vehicle id on the activity
 * and asks the activity to fetch the tooltip for that id and inserted time.
 */
package com.taltator.flitrack.vts.main

import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import app.network.FilterViewIds
import com.taltator.flitrack.vts.models.LiveTrackingVehicleFind

class VehicleFindClickListener(private val fragment: FindMyVehicle) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position indexes the activity's adapter, and a null adapter makes the cast throw.
        val item = fragment.adapter?.getItem(position) as LiveTrackingVehicleFind
        fragment.findViewById<AutoCompleteTextView>(FilterViewIds.tvAutoComplete)!!.setText(item.vehicleNumber)
        fragment.findViewById<AutoCompleteTextView>(FilterViewIds.tvAutoComplete)!!.setSelection(fragment.findViewById<AutoCompleteTextView>(FilterViewIds.tvAutoComplete)!!.text.length)
        fragment.vehicleId = item.vehicleId
        fragment.fetchToolTip(item.vehicleId, item.insertedTime)
    }
}
