/*
 * Handles a tap on a vehicle in LiveTrackingFragment's vehicle list: it opens
 * SingleVehicleActivity for that item and closes the list dialog.
 */
package com.taltator.flitrack.vts.fragments;

import android.content.Intent;

import com.taltator.flitrack.vts.adapters.LiveTrackingVehicleListAdapter;
import com.taltator.flitrack.vts.main.SingleVehicleActivity;
import com.taltator.flitrack.vts.models.LiveTrackingItem;

final class VehicleListItemClickListener implements LiveTrackingVehicleListAdapter.OnItemClickListener {
    final LiveTrackingFragment owner;

    VehicleListItemClickListener(LiveTrackingFragment liveTrackingFragment) {
        this.owner = liveTrackingFragment;
    }

    @Override
    public final void onItemClick(LiveTrackingItem liveTrackingItem) {
        // Passes the tapped item under the same "openTooltipModel" key that SingleVehicleActivity
        // is opened with elsewhere in the fragment.
        this.owner.startActivity(new Intent(this.owner.getActivityContext(), SingleVehicleActivity.class).putExtra("openTooltipModel", liveTrackingItem));
        // Dismisses the dialog only after the activity has been started, so the list closes once a
        // vehicle has been chosen.
        LiveTrackingFragment.getVehicleListDialog(this.owner).dismiss();
    }
}
