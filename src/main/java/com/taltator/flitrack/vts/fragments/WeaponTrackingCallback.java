package com.taltator.flitrack.vts.fragments;

import android.graphics.Color;

import app.network.model.DashboardResponse;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.taltator.flitrack.vts.models.LiveTrackingModel;
import com.taltator.flitrack.vts.widgets.BaseMapFragment;
import com.taltator.indiabesttrack.vts.R;

import h.E;
import h.b_2;
import h.d_2;

class WeaponTrackingCallback implements d_2<DashboardResponse> {
    final WeaponTracking tracking;

    WeaponTrackingCallback(WeaponTracking tracking) {
        this.tracking = tracking;
    }

    @Override
    public void a(b_2<DashboardResponse> call, E<DashboardResponse> response) {

        try {
            DashboardResponse obj = response.a();
            BaseMapFragment context;
            if (obj != null) {
                if (obj.status.equals("SUCCESS")) {
                    // Markers are removed on every successful response, even when data is empty.
                    tracking.clearVehicleMarkers();
                    if (obj.data.size() > 0) {
                        int vehicleCount = obj.data.size();
                        tracking.settings.setVehicleCount(vehicleCount);

                        for (int i = 0; i < vehicleCount; i++) {
                            b.d.c.z jsonObject = obj.data.get(i);
                            int vehicleId = jsonObject.a("VEHICLE_ID").e();
                            String status = jsonObject.a("VEHICLESTATUS").i();
                            String movementType = jsonObject.a("VEHICLETYPE").i();
                            tracking.vehicleNumber = jsonObject.a("VEHICLE_NUMBER").i();

                            LatLng latLng = new LatLng(jsonObject.a("LAT").d(), jsonObject.a("LON").d());

                            LiveTrackingModel currentVehicle = new LiveTrackingModel(vehicleId,
                                    tracking.vehicleNumber, status, movementType, latLng);

                            // The bounds builder belongs to the tracking screen and is not reset
                            // here, so bounds grow to cover every past position.
                            tracking.boundsBuilder.include(latLng);

                            if (tracking.vehicleSelected && tracking.vehicleId == vehicleId) {
                                tracking.vehicleMarkers.put(tracking.getMarker(currentVehicle), currentVehicle);
                            } else {
                                tracking.vehicleMarkers.put(tracking.getDefaultMarker(currentVehicle), currentVehicle);
                            }

                            // With exactly one vehicle it becomes selected automatically, so its
                            // path is drawn starting from the next update.
                            if (vehicleCount == 1) {
                                tracking.vehicleId = vehicleId;
                                tracking.vehicleSelected = true;
                            }

                            // Draw the selected vehicle's path from its previous position
                            if (tracking.vehicleSelected && tracking.vehicleId != 0 && tracking.vehicleId == vehicleId) {
                                if (tracking.lastPosition != null) {
                                    tracking.updateTitle(true);
                                    com.google.android.gms.maps.model.l routePath = tracking.googleMap.a(new com.google.android.gms.maps.model.m()
                                            .a(tracking.lastPosition, latLng)
                                            .a(5.0F)
                                            .a(Color.BLUE));

                                    tracking.routeLines.add(routePath);
                                }
                                tracking.lastPosition = latLng;
                            }
                        }
                        LatLngBounds bounds = tracking.boundsBuilder.build();
                        // The bounds fit is animated with 50 px padding until the first animation
                        // finishes; later updates only recenter on the selected vehicle at the
                        // current zoom.
                        if (!tracking.refreshing) {
                            tracking.googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50), new CameraMoveListener(this));
                        } else {
                            if (tracking.vehicleSelected) {
                                tracking.googleMap.a(CameraUpdateFactory.newLatLngZoom(tracking.lastPosition, tracking.googleMap.b().b));
                            }
                        }
                    }
                } else {
                    tracking.showMessage(tracking.getActivityContext().getString(R.string.oops_something_wrong_server));
                }
            } else {
                context = tracking;
                context.showMessage(tracking.getActivityContext().getString(R.string.oops_something_wrong_server));
            }

        } catch (Exception e) {
            tracking.showMessage("error");
            e.printStackTrace();
        }
    }

    @Override
    public void a(b_2<DashboardResponse> call, Throwable t) {
        tracking.showMessage(tracking.getActivityContext().getString(R.string.oops_something_wrong_server));
    }
}
