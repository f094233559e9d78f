package com.taltator.flitrack.vts.fragments;

import android.view.View;

import app.network.model.DashboardResponse;

import com.taltator.flitrack.vts.models.GpsDeviceItem;
import com.taltator.indiabesttrack.vts.R;

import h.E;
import h.b_2;
import h.d_2;

class GpsDeviceListCallback implements d_2<DashboardResponse> {
    final GpsDeviceOverview overview;

    GpsDeviceListCallback(GpsDeviceOverview overview) {
        this.overview = overview;
    }

    @Override
    public void a(b_2<DashboardResponse> call, E<DashboardResponse> response) {
        // Runs on every response, even failed or empty ones, so later loads stop counting as the
        // first load and the keyword is cleared.
        overview.firstLoad = false;
        overview.getSession().setSearchKeyword("");
        overview.pbReport.setVisibility(View.INVISIBLE);
        try {
            DashboardResponse obj = response.a();
            if (obj != null) {
                if (obj.status.equals("SUCCESS")) {
                    // An empty data list leaves the current devices and adapter as they are.
                    if (obj.data.size() > 0) {
                        // Old items are cleared only if some exist. The "no data" label is hidden
                        // only in that case too.
                        if (overview.devices.size() > 0) {
                            overview.tvNoDataAvailableDevice.setVisibility(View.GONE);
                            overview.devices.clear();
                            overview.adapter.clearItems();
                        }
                        for (int i = 0; i < obj.data.size(); i++) {
                            b.d.c.z jsonObject = obj.data.get(i);
                            String deviceId = jsonObject.a("GPSDEVICEID").i();
                            String deviceName = jsonObject.a("DEVICENAME").i();
                            String companyId = jsonObject.a("COMPANYID").i();
                            String company = jsonObject.a("COMPANY").i();
                            String locationId = jsonObject.a("LOCATIONID").i();
                            String location = jsonObject.a("LOCATION").i();
                            String deviceModel = jsonObject.a("DEVICEMODEL").i();
                            String deviceModelId = jsonObject.a("DEVICEMODELID").i();
                            String imeiNumber = jsonObject.a("IMEINUMBER").i();
                            String vehicleId = jsonObject.a("VEHICLEID").i();
                            String vehicleNumber = jsonObject.a("VEHICLENUMBER").i();
                            String vehicleName = jsonObject.a("VEHICLENAME").i();
                            String simNumber = jsonObject.a("SIMNUMBER").i();
                            String createdDate = jsonObject.a("CREATEDDATE").i();
                            String activationDate = jsonObject.a("ACTIVATIONDATE").i();
                            String status = jsonObject.a("STATUS").i();
                            String timezone = jsonObject.a("TIMEZONE").i();
                            String totalPort = jsonObject.a("TOTALPORT").i();
                            // This field is kept as JSON text via toString; the others are read as
                            // strings.
                            String portSpecification = jsonObject.a("PORTSPECIFICATION").toString();

                            String expireDate = "";
                            // EXPIREDATE may be absent and then stays empty. Every other key is
                            // read without a check, so a missing one throws and is caught below,
                            // which drops the rest of the list.
                            if (jsonObject.c("EXPIREDATE")) {
                                expireDate = jsonObject.a("EXPIREDATE").i();
                            }

                            overview.devices.add(new GpsDeviceItem(deviceId, deviceName, companyId, company,
                                    locationId, location, deviceModel, deviceModelId, imeiNumber,
                                    vehicleId, vehicleNumber, vehicleName, simNumber, createdDate,
                                    activationDate, status, totalPort, portSpecification, expireDate, timezone
                            ));
                        }
                        // Passes the whole list in one call after the loop.
                        overview.adapter.addItems(overview.devices);
                    }
                } else {
                    overview.showError(overview.getAppContext().getString(R.string.oops_something_wrong_server));
                }

            } else {
                overview.showError(overview.getAppContext().getString(R.string.oops_something_wrong_server));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(b_2<DashboardResponse> call, Throwable t) {
        overview.pbReport.setVisibility(View.INVISIBLE);
        overview.showError(overview.getAppContext().getString(R.string.oops_something_wrong_server));
    }
}
