/*
 * Handles the Retrofit reply that lists a device's port specifications and rebuilds
 * EditGpsDevice's port list and adapter from it. Each JSON object in data becomes one
 * PortAllocationItem holding the model port spec id, property name and category, plus a spinner
 * list built from its PORTALLOCATIONDATA array. A port the device already uses is matched by
 * property name in the activity's assignedPorts map, which supplies its existing ids. A null body,
 * a non-SUCCESS status or a transport failure hides progress and shows the generic server-error
 * toast.
 */
package com.taltator.flitrack.vts.main;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taltator.flitrack.vts.remote.DashboardResponse;
import com.taltator.flitrack.vts.models.AddDeviceSpinnerItem;
import com.taltator.flitrack.vts.models.PortAllocationItem;
import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

class EditGpsDevicePortLoader implements Callback<DashboardResponse>{

    final EditGpsDevice editGpsDevice;

    EditGpsDevicePortLoader(EditGpsDevice editGpsDevice) {
        this.editGpsDevice = editGpsDevice;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        // Progress is hidden before anything else, so it goes away on every path, including the
        // caught exception at the end.
        editGpsDevice.showProgress(false);
        try {
            DashboardResponse apiResult = response.body();
            if (apiResult != null) {
                // A null status field throws here; the catch below swallows it with no toast.
                if (apiResult.status.equals("SUCCESS")) {
                    // A successful reply with an empty data list leaves the current port list and
                    // adapter as they are and shows no message.
                    if (apiResult.data.size() > 0) {
                        // The old rows are removed and the adapter notified first, so a reload
                        // replaces the previous result instead of adding to it.
                        if (editGpsDevice.portList.size() > 0) {
                            editGpsDevice.portList.clear();
                            editGpsDevice.portAdapter.notifyDataSetChanged();
                        }

                        for (int i = 0; i < apiResult.data.size(); i++) {
                            boolean isAssigned = false;
                            String deviceSpecId = "";
                            String devicePorSpId = "";
                            JsonObject jsonObject = apiResult.data.get(i);
                            int deviceModelSpecId = jsonObject.get("MODELPORTSPECIFICATIONID").getAsInt();
                            String portName = jsonObject.get("PROPERTYNAME").getAsString();
                            String portCategory = jsonObject.get("PROPERTYCATEGORY").getAsString();
                            // assignedPorts maps a property name to an array whose index 0 is the
                            // device spec id and index 1 is the device port spec id; unmatched
                            // ports keep empty strings and isAssigned false.
                            if (editGpsDevice.assignedPorts.containsKey(portName)) {
                                deviceSpecId = editGpsDevice.assignedPorts.get(portName)[0];
                                devicePorSpId = editGpsDevice.assignedPorts.get(portName)[1];
                                isAssigned = true;
                                Log.e("YESSSSSSSSS", deviceSpecId);
                                Log.e("YESS>devicePorSpId : ", devicePorSpId);
                            }

                            ArrayList<AddDeviceSpinnerItem> mPortList = new ArrayList<>();
                            // The placeholder with id 0 takes spinner position 0, so position n is
                            // allocation n-1. For example, two allocations give three entries.
                            mPortList.add(new AddDeviceSpinnerItem(0, editGpsDevice.getResources().getString(R.string.select)));
                            JsonArray jsonArray = jsonObject.get("PORTALLOCATIONDATA").getAsJsonArray();
                            for (int j = 0; j < jsonArray.size(); j++) {
                                JsonObject j_object = jsonArray.get(j).getAsJsonObject();
                                int id = j_object.get("PORTALLOCATIONID").getAsInt();
                                String value = j_object.get("PORTNAME").getAsString();
                                mPortList.add(new AddDeviceSpinnerItem(id, value));
                            }
                            editGpsDevice.portList.add(new PortAllocationItem(isAssigned, devicePorSpId, deviceModelSpecId, portName, portCategory, mPortList, deviceSpecId));
                        }
                        // The adapter gets the complete list only after every row has been built.
                        editGpsDevice.portAdapter.setItems(editGpsDevice.portList);

                    }
                } else {
                    editGpsDevice.showToast(editGpsDevice.getString(R.string.oops_something_wrong_server));
                }
            } else {
                editGpsDevice.showToast(editGpsDevice.getString(R.string.oops_something_wrong_server));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        editGpsDevice.showProgress(false);
        // A transport failure ends the same way as a bad reply: progress is hidden and the generic
        // server-error toast is shown.
        editGpsDevice.showToast(editGpsDevice.getString(R.string.oops_something_wrong_server));
    }
}
