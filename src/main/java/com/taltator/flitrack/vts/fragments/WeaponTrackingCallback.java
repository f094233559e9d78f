/*
 * Handles a live-tracking response for the WeaponTracking map screen. On SUCCESS it clears the old
 * vehicle markers, adds one marker per returned vehicle and extends the selected vehicle's route
 * with a blue segment from its last known position. It then moves the camera: the first move fits
 * all vehicles, and CameraMoveListener sets tracking.refreshing when that animation ends. After
 * that, refreshes only recentre on the selected vehicle at the current zoom. All state lives in
 * the tracking fragment's shared fields, which this callback reads and writes.
 */
package com.taltator.flitrack.vts.fragments;

import android.graphics.Color;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.taltator.flitrack.vts.models.LiveTrackingModel;
import com.taltator.flitrack.vts.widgets.BaseMapFragment;
import com.taltator.indiabesttrack.vts.R;

import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WeaponTrackingCallback implements Callback<DashboardResponse> {
    final WeaponTracking tracking;

    WeaponTrackingCallback(WeaponTracking tracking) {
        this.tracking = tracking;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {

        try {
            DashboardResponse obj = response.body();
            BaseMapFragment context;
            if (obj != null) {
                if (obj.status.equals("SUCCESS")) {
                    // Markers are cleared on every successful reply, even an empty one. routeLines
                    // and boundsBuilder are not reset here, so the drawn path and the bounds build
                    // up across refreshes.
                    tracking.clearVehicleMarkers();
                    if (obj.data.size() > 0) {
                        int vehicleCount = obj.data.size();
                        // The vehicle count is stored in the tracking settings before any marker
                        // is built.
                        tracking.settings.setVehicleCount(vehicleCount);

                        for (int i = 0; i < vehicleCount; i++) {
                            JsonObject jsonObject = obj.data.get(i);
                            int vehicleId = jsonObject.get("VEHICLE_ID").getAsInt();
                            String status = jsonObject.get("VEHICLESTATUS").getAsString();
                            String movementType = jsonObject.get("VEHICLETYPE").getAsString();
                            // vehicleNumber is a shared field written for each row, so after the
                            // loop it holds the last row's number.
                            tracking.vehicleNumber = jsonObject.get("VEHICLE_NUMBER").getAsString();

                            LatLng latLng = new LatLng(jsonObject.get("LAT").getAsDouble(), jsonObject.get("LON").getAsDouble());

                            LiveTrackingModel currentVehicle = new LiveTrackingModel(vehicleId,
                                    tracking.vehicleNumber, status, movementType, latLng);

                            tracking.boundsBuilder.include(latLng);

                            // The selected vehicle gets a status marker and others a plain vehicle
                            // marker. The new marker is the map key, so each row adds a new entry.
                            if (tracking.vehicleSelected && tracking.vehicleId == vehicleId) {
                                tracking.vehicleMarkers.put(tracking.createStatusMarker(currentVehicle), currentVehicle);
                            } else {
                                tracking.vehicleMarkers.put(tracking.createVehicleMarker(currentVehicle), currentVehicle);
                            }

                            // Auto-selects a lone vehicle only after its marker is made, so on the
                            // first such reply it still gets the plain marker. The path check
                            // below then applies to it in the same pass.
                            if (vehicleCount == 1) {
                                tracking.vehicleId = vehicleId;
                                tracking.vehicleSelected = true;
                            }

                            // Draw the selected vehicle's path from its previous position
                            if (tracking.vehicleSelected && tracking.vehicleId != 0 && tracking.vehicleId == vehicleId) {
                                // A segment is drawn only once a previous position exists; the
                                // first match only records lastPosition. A vehicleId of 0 never
                                // gets a path.
                                if (tracking.lastPosition != null) {
                                    tracking.updateTitle(true);
                                    com.google.android.gms.maps.model.Polyline routePath = tracking.googleMap.addPolyline(new com.google.android.gms.maps.model.PolylineOptions()
                                            .add(tracking.lastPosition, latLng)
                                            .width(5.0F)
                                            .color(Color.BLUE));

                                    tracking.routeLines.add(routePath);
                                }
                                // Updated after drawing, so the next reply extends the line from
                                // this point.
                                tracking.lastPosition = latLng;
                            }
                        }
                        // build() throws IllegalStateException when no point was included, but the
                        // non-empty data above always adds at least one point.
                        LatLngBounds bounds = tracking.boundsBuilder.build();
                        if (!tracking.refreshing) {
                            // Until refreshing is set, the camera fits every included point with
                            // 50 px padding; for example, a first reply with three vehicles frames
                            // all three.
                            tracking.googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50), new CameraMoveListener(this));
                        } else {
                            // After the fit, only a selected vehicle moves the camera, recentring
                            // on lastPosition at the current zoom; with no selection the camera
                            // stays put.
                            if (tracking.vehicleSelected) {
                                tracking.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(tracking.lastPosition, tracking.googleMap.getCameraPosition().zoom));
                            }
                        }
                    }
                } else {
                    tracking.showMessage(tracking.getActivityContext().getString(R.string.oops_something_wrong_server));
                }
            } else {
                // The missing-body message goes through the BaseMapFragment reference, which is
                // the same tracking object.
                context = tracking;
                context.showMessage(tracking.getActivityContext().getString(R.string.oops_something_wrong_server));
            }

        } catch (Exception e) {
            // Any exception while parsing or drawing, such as a missing key, shows a plain error
            // text; markers already added in this pass stay on the map.
            tracking.showMessage("error");
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        // A transport failure only shows the server error; markers, the path and the camera are
        // left unchanged.
        tracking.showMessage(tracking.getActivityContext().getString(R.string.oops_something_wrong_server));
    }
}
