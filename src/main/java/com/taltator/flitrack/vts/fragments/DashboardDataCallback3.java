/*
 * Retrofit callback for the dashboard detail request that
 * DashboardDetailFragment.fetchDashboardData enqueues. On a successful body it turns each JSON row
 * into a DashboardDetailItem, appends it to the fragment's items and hands the full list to the
 * adapter once. An empty list shows the no-data text, and a bad status or a failed call shows the
 * server error message. It writes the fragment's package-private fields directly (overviewMode,
 * progressBar, noDataView, items, adapter). fetchDashboardData clears items before enqueueing, so
 * the rows added here are the only ones in the list.
 */
package com.taltator.flitrack.vts.fragments;

import android.util.Log;
import android.view.View;

import com.google.gson.JsonObject;
import com.taltator.flitrack.vts.models.DashboardDetailItem;
import com.taltator.flitrack.vts.remote.DashboardResponse;
import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DashboardDataCallback3 implements Callback<DashboardResponse> {

    /**
     * The fragment whose views and lists this callback updates; its views must already exist when
     * the response arrives.
     */
    final DashboardDetailFragment fragment;

    DashboardDataCallback3(DashboardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        try {
            // Done first, on every response. It switches later onResume fetches out of Overview
            // mode and empties the stored sub-action, which onRefresh then sends.
            fragment.overviewMode = false;
            fragment.getHelper().setSubAction("");
            fragment.progressBar.setVisibility(View.INVISIBLE);
            // Retrofit gives a null body for non-2xx replies, so those go to the server-error
            // branch. The status check is case-sensitive: "success" also counts as an error.
            DashboardResponse dashboardResponse = response.body();
            if (dashboardResponse != null && dashboardResponse.status.equals("SUCCESS")) {
                fragment.noDataView.setVisibility(View.GONE);
                if (dashboardResponse.data.size() > 0) {
                    JsonObject jsonObject;

                    for (int i = 0; i < dashboardResponse.data.size(); i++) {
                        jsonObject = dashboardResponse.data.get(i);
                        // These are declared for each row, so a key missing from a row leaves its
                        // default rather than the value read from an earlier row.
                        String ignition = "", ac = "", power = "", gps = "", fuel = "", door = "", tank = "", temprature = "", speed = "", immobilize = "", security = "", battery = "";
                        String driverNo = "", vehicleType = "", insertedTime = "", vehicleStatus, vehicleNumber, lat = "0.0", lon = "0.0", imei = "", address;
                        String temperature = "";
                        String temperatureUnit = "C";
                        String duration = "";
                        String internalBatteryPercentage = "";
                        int vehicleId;
                        // These six keys are read without has(). If a row lacks one, get returns
                        // null and the call throws. The catch below then shows "error", and rows
                        // added before it stay in items but never reach the adapter.
                        vehicleId = jsonObject.get("VEHICLE_ID").getAsInt();
                        vehicleNumber = jsonObject.get("VEHICLE_NUMBER").getAsString();
                        vehicleStatus = jsonObject.get("VEHICLESTATUS").getAsString();
                        address = jsonObject.get("LOCATION").getAsString();
                        vehicleType = jsonObject.get("VEHICLETYPE").getAsString();
                        insertedTime = jsonObject.get("DATA_RECEIVED_TIME").getAsString();
                        if (jsonObject.has("DRIVER_NO")) {
                            driverNo = jsonObject.get("DRIVER_NO").getAsString();
                        }
                        if (jsonObject.has("LAT")) {
                            lat = jsonObject.get("LAT").getAsString();
                        }
                        if (jsonObject.has("LON")) {
                            lon = jsonObject.get("LON").getAsString();
                        }
                        if (jsonObject.has("IMEINO")) {
                            imei = jsonObject.get("IMEINO").getAsString();
                        }
                        if (jsonObject.has("IGNITION")) {
                            ignition = jsonObject.get("IGNITION").getAsString();
                        }
                        if (jsonObject.has("AC")) {
                            // The on/off flags are lowercased, e.g. "ON" becomes "on". Ignition,
                            // speed, immobilize, security and battery keep the case the server
                            // sent.
                            ac = jsonObject.get("AC").getAsString().toLowerCase();
                        }
                        if (jsonObject.has("POWER")) {
                            power = jsonObject.get("POWER").getAsString().toLowerCase();
                        }
                        if (jsonObject.has("GPS")) {
                            gps = jsonObject.get("GPS").getAsString().toLowerCase();
                        }
                        if (jsonObject.has("FUEL")) {
                            fuel = jsonObject.get("FUEL").getAsString().toLowerCase();
                        }
                        if (jsonObject.has("TANK")) {
                            tank = jsonObject.get("TANK").getAsString().toLowerCase();
                        }
                        if (jsonObject.has("DOOR")) {
                            door = jsonObject.get("DOOR").getAsString().toLowerCase();
                        }
                        if (jsonObject.has("TEMPRATURE")) {
                            temprature = jsonObject.get("TEMPRATURE").getAsString().toLowerCase();
                        }
                        // Unlike the flags above, speed, immobilize, security and battery get a
                        // non-empty default on every row that lacks them.
                        if (jsonObject.has("SPEED")) {
                            speed = jsonObject.get("SPEED").getAsString();
                        } else {
                            // If json object does not include speed then default speed = 0
                            speed = "0 km/h";
                        }

                        if (jsonObject.has("IMMOBILIZE")) {
                            immobilize = jsonObject.get("IMMOBILIZE").getAsString();
                        } else {
                            immobilize = "Off";
                        }

                        if (jsonObject.has("SECURITY")) {
                            security = jsonObject.get("SECURITY").getAsString();
                        } else {
                            security = "Off";
                        }

                        if (jsonObject.has("BATTERYSTATUS")) {
                            battery = jsonObject.get("BATTERYSTATUS").getAsString();
                        } else {
                            // The battery fallback is the localized no_data string, not a fixed
                            // literal.
                            battery = fragment.getAppContext().getString(R.string.no_data);
                        }

                        if (jsonObject.has("TEMPERATURE")) {
                            temperature = jsonObject.get("TEMPERATURE").getAsString();
                        }
                        if (jsonObject.has("UNIT")) {
                            // Without UNIT the unit stays "C", even when TEMPERATURE is present.
                            temperatureUnit = jsonObject.get("UNIT").getAsString();
                        }
                        if (jsonObject.has("DURATION")) {
                            duration = jsonObject.get("DURATION").getAsString();
                        }
                        if (jsonObject.has("INTERNALBATTERYPERCENTAGE")) {
                            internalBatteryPercentage = jsonObject.get("INTERNALBATTERYPERCENTAGE").getAsString();
                        }
                        // The argument order must match the DashboardDetailItem constructor
                        // exactly.
                        DashboardDetailItem item = new DashboardDetailItem(vehicleId, vehicleNumber, vehicleStatus,
                                address, vehicleType, driverNo,
                                lat, lon, imei,
                                ignition, ac, fuel, power, tank, door, temprature, gps, immobilize, security,
                                insertedTime, battery, speed, temperature, temperatureUnit, duration, internalBatteryPercentage);

                        fragment.items.add(item);
                    }
                    // Receives the number of rows, e.g. 25 for 25 vehicles.
                    fragment.getHelper().setRefreshInterval(dashboardResponse.data.size());
                    // The adapter gets the list only once, after every row has parsed.
                    fragment.adapter.setItems(fragment.items);

                } else {
                    fragment.noDataView.setText(fragment.getAppContext()
                            .getString(R.string.no_data));
                    fragment.noDataView.setVisibility(View.VISIBLE);
                }


            } else {
                fragment.showError(fragment.getAppContext().getString(R.string.oops_something_wrong_server));
            }
        } catch (Exception ex) {
            // Any parse or view failure in the block ends up here and shows only the generic
            // "error" text.
            ex.printStackTrace();
            fragment.showError("error");
        }
    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        Log.e("ERROR", "Error in dd", t);
        fragment.progressBar.setVisibility(View.INVISIBLE);
        fragment.showError(fragment.getAppContext().getString(R.string.oops_something_wrong_server));
    }

}
