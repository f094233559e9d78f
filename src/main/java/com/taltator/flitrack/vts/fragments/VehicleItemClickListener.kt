/*
 * Opens SingleVehicleActivity for a tapped row of the live tracking vehicle list, passing the
 * tapped item as the "openTooltipModel" extra; the owning fragment supplies the context and starts
 * the activity.
 */
package com.taltator.flitrack.vts.fragments

import android.content.Intent
import com.taltator.flitrack.vts.adapters.LiveTrackingVehicleListAdapter
import com.taltator.flitrack.vts.main.SingleVehicleActivity
import com.taltator.flitrack.vts.models.LiveTrackingItem

class VehicleItemClickListener(private val fragment: LiveTrackingFragment) :
    LiveTrackingVehicleListAdapter.OnItemClickListener {

    /**
     * A null item makes the cast throw, and the fragment must be attached for requireActivity to
     * succeed.
     */
    override fun onItemClick(item: LiveTrackingItem?) {
        fragment.startActivity(
            Intent(
                fragment.requireActivity(),
                SingleVehicleActivity::class.java
            ).putExtra("openTooltipModel", item as LiveTrackingItem)
        )
    }
}
