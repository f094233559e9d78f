/*
 * Handles the result of the device-list request for the GPS device overview screen. On any server
 * reply it ends the first-load state, clears the saved search keyword and hides the progress bar.
 * On a SUCCESS status with rows, it rebuilds the overview's device list from each JSON row and
 * hands the list to the adapter. A missing body, a non-SUCCESS status or a transport failure shows
 * a generic server error, while exceptions during parsing are only printed.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.taltator.flitrack.vts.models.GpsDeviceItem;
import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GpsDeviceListCallback implements Callback<DashboardResponse> {
    final GpsDeviceOverview overview;

    GpsDeviceListCallback(GpsDeviceOverview overview) {
        this.overview = overview;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        // These three steps run before the body is checked, so even an error reply ends the
        // first-load state and resets the saved search keyword.
        overview.firstLoad = false;
        overview.getSession().setSearchKeyword("");
        overview.pbReport.setVisibility(View.INVISIBLE);
        try {
            DashboardResponse obj = response.body();
            if (obj != null) {
                if (obj.status.equals("SUCCESS")) {
                    if (obj.data.size() > 0) {
                        // Old rows and the no-data label are cleared only when the list already
                        // holds items; on a first load the label's visibility is left as it was.
                        if (overview.devices.size() > 0) {
                            overview.tvNoDataAvailableDevice.setVisibility(View.GONE);
                            overview.devices.clear();
                            overview.adapter.clearItems();
                        }
                        for (int i = 0; i < obj.data.size(); i++) {
                            com.google.gson.JsonObject jsonObject = obj.data.get(i);
                            // Each key here is read with getAsString, so a row missing one throws,
                            // and the catch below stops the loop with devices partly filled and
                            // the adapter not updated.
                            String deviceId = jsonObject.get("GPSDEVICEID").getAsString();
                            String deviceName = jsonObject.get("DEVICENAME").getAsString();
                            String companyId = jsonObject.get("COMPANYID").getAsString();
                            String company = jsonObject.get("COMPANY").getAsString();
                            String locationId = jsonObject.get("LOCATIONID").getAsString();
                            String location = jsonObject.get("LOCATION").getAsString();
                            String deviceModel = jsonObject.get("DEVICEMODEL").getAsString();
                            String deviceModelId = jsonObject.get("DEVICEMODELID").getAsString();
                            String imeiNumber = jsonObject.get("IMEINUMBER").getAsString();
                            String vehicleId = jsonObject.get("VEHICLEID").getAsString();
                            String vehicleNumber = jsonObject.get("VEHICLENUMBER").getAsString();
                            String vehicleName = jsonObject.get("VEHICLENAME").getAsString();
                            String simNumber = jsonObject.get("SIMNUMBER").getAsString();
                            String createdDate = jsonObject.get("CREATEDDATE").getAsString();
                            String activationDate = jsonObject.get("ACTIVATIONDATE").getAsString();
                            String status = jsonObject.get("STATUS").getAsString();
                            String timezone = jsonObject.get("TIMEZONE").getAsString();
                            String totalPort = jsonObject.get("TOTALPORT").getAsString();
                            // PORTSPECIFICATION is kept as JSON text through toString, so a nested
                            // object or array passes through serialized, and a plain string keeps
                            // its quotes.
                            String portSpecification = jsonObject.get("PORTSPECIFICATION").toString();

                            // EXPIREDATE is optional: rows without it get an empty string instead
                            // of failing like the keys above.
                            String expireDate = "";
                            if (jsonObject.has("EXPIREDATE")) {
                                expireDate = jsonObject.get("EXPIREDATE").getAsString();
                            }

                            // Argument order must match the GpsDeviceItem constructor; timezone is
                            // passed last, after expireDate, unlike its place in the reads above.
                            overview.devices.add(new GpsDeviceItem(deviceId, deviceName, companyId, company,
                                    locationId, location, deviceModel, deviceModelId, imeiNumber,
                                    vehicleId, vehicleNumber, vehicleName, simNumber, createdDate,
                                    activationDate, status, totalPort, portSpecification, expireDate, timezone
                            ));
                        }
                        // The full list is handed to the adapter once, after the loop, so the
                        // adapter sees every parsed row at the same time.
                        overview.adapter.addItems(overview.devices);
                    }
                } else {
                    overview.showError(overview.getAppContext().getString(R.string.oops_something_wrong_server));
                }

            } else {
                overview.showError(overview.getAppContext().getString(R.string.oops_something_wrong_server));
            }
        } catch (Exception e) {
            // Parsing errors are only logged here; no message reaches the user.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        // A transport failure hides the progress bar but, unlike onResponse, leaves firstLoad and
        // the search keyword as they are.
        overview.pbReport.setVisibility(View.INVISIBLE);
        overview.showError(overview.getAppContext().getString(R.string.oops_something_wrong_server));
    }
}
