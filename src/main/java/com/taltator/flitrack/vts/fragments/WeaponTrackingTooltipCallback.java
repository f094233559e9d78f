/*
 * Handles the tooltip response for the selected weapon in WeaponTracking. On a SUCCESS body with
 * at least one row, it copies the row's fields into the fragment's tooltip fields, fills the
 * tooltip labels, refreshes the title and expands the bottom sheet. Both onSuccess and onError
 * hide the progress bar. onSubscribe hands the disposable to the fragment so onDestroy can cancel
 * the request.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.taltator.indiabesttrack.vts.R;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

class WeaponTrackingTooltipCallback implements SingleObserver<DashboardResponse> {

    final WeaponTracking tracking;

    WeaponTrackingTooltipCallback(WeaponTracking tracking) {
        this.tracking = tracking;
    }

    @Override
    public void onSuccess(DashboardResponse value) {
        tracking.progressBar.setVisibility(View.INVISIBLE);
        try {
            if (value != null) {
                if (value.status.equals("SUCCESS")) {
                    // With an empty data list nothing is shown, so the previous vehicle's tooltip
                    // values don't stand for this one.
                    if (value.data.size() > 0) {
                        // The Gson row is converted to an org.json object through its string form,
                        // so any missing key makes getString throw. The catch block then toasts
                        // "error", and fields assigned before the failing key keep their new
                        // values.
                        JSONObject json = new JSONObject(value.data.get(0).toString());
                        tracking.vehicleNumber = json.getString("VEHICLE_NUMBER");
                        tracking.dataReceivedTime = json.getString("DATA_RECEIVED_TIME");
                        tracking.travelDuration = json.getString("TRAVELDURATION");
                        tracking.travelDistance = json.getString("TRAVELDISTANCE");
                        tracking.stopDuration = json.getString("STOPDURATION");
                        tracking.location = json.getString("LOCATION");
                        String speed = json.getString("SPEED");
                        String speedUnit = json.getString("SPEEDUNIT");
                        // Speed and unit are joined with no separator. For example, "40" and
                        // "km/h" give "40km/h".
                        tracking.speed = speed + speedUnit;
                        tracking.driverInfo = json.getString("DRIVER_INFO");

                        tracking.tvLocation.setText(tracking.location);
                        tracking.tvDistance.setText(tracking.travelDistance);
                        tracking.tvDuration.setText(tracking.travelDuration);
                        tracking.tvStandBy.setText(tracking.stopDuration);
                        tracking.tvSpeed.setText(tracking.speed);
                        // The title is updated after vehicleNumber and dataReceivedTime are
                        // replaced, so it shows this response's values.
                        tracking.updateTitle(true);
                        tracking.setSheetExpanded(true);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            tracking.showToast("error");
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Overwrites the fragment's previous disposable. Only the most recent request is disposed
        // in onDestroy.
        tracking.subscription = d;
    }

    @Override
    public void onError(Throwable e) {
        tracking.progressBar.setVisibility(View.INVISIBLE);
        tracking.showToast(tracking.getHostContext().getString(R.string.oops_something_wrong_server));

    }
}
