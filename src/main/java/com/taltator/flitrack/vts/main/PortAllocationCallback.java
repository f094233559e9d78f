/*
 * Retrofit callback that loads the port settings of a device model into AddDeviceActivity's bottom
 * sheet. Each data entry becomes a PortAllocationItem with an id, a property name, a category and
 * its own option list, and these are stored in activity.portItems. Once all entries are parsed,
 * the toolbar is hidden, the items go to portAdapter and the sheet is expanded. A failed status, a
 * null body or a network failure shows the server error.
 */
package com.taltator.flitrack.vts.main;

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
import com.google.android.material.bottomsheet.BottomSheetBehavior;

class PortAllocationCallback implements Callback<DashboardResponse> {
    final AddDeviceActivity activity;

    PortAllocationCallback(AddDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        activity.showLoading(false);
        try {
            DashboardResponse deviceRsponse = response.body();
            if(deviceRsponse!=null) {
                if (deviceRsponse.status.equals("SUCCESS")) {
                    // An empty data list does nothing: no error is shown and the sheet stays as it
                    // was.
                    if (deviceRsponse.data.size() > 0) {
                        // The old rows are cleared so a new response replaces them rather than
                        // appending. The adapter is notified right after the clear.
                        if (activity.portItems.size() > 0) {
                            activity.portItems.clear();
                            activity.portAdapter.notifyDataSetChanged();
                        }
                        for (int index = 0; index < deviceRsponse.data.size(); index++) {
                            JsonObject portsData = deviceRsponse.data.get(index);
                            int id = portsData.get("MODELPORTSPECIFICATIONID").getAsInt();
                            String name = portsData.get("PROPERTYNAME").getAsString();
                            String category = portsData.get("PROPERTYCATEGORY").getAsString();
                            ArrayList<AddDeviceSpinnerItem> portOptions = new ArrayList<>();
                            // Each option list starts with a "select" entry with id 0. A
                            // PORTALLOCATIONDATA array with two options gives a list of three,
                            // with the real options at positions 1 and 2.
                            portOptions.add(new AddDeviceSpinnerItem(0, activity.getString(R.string.select)));
                            // A missing key or a non-array value throws. The catch then shows
                            // "error". Rows already added to portItems stay there, but the adapter
                            // update and the sheet expansion below are not reached.
                            JsonArray portOptionsArray = portsData.get("PORTALLOCATIONDATA").getAsJsonArray();
                            for (int summary = 0; summary < portOptionsArray.size(); summary++) {
                                JsonObject option = portOptionsArray.get(summary).getAsJsonObject();
                                int optionId = option.get("PORTALLOCATIONID").getAsInt();
                                String optionName = option.get("PORTNAME").getAsString();
                                portOptions.add(new AddDeviceSpinnerItem(optionId, optionName));
                            }
                            activity.portItems.add(new PortAllocationItem(id, name, category, portOptions));
                        }
                        // These three steps run only after every entry has parsed, so the sheet
                        // opens with the complete list.
                        activity.setToolbarHidden(true);
                        activity.portAdapter.setItems(activity.portItems);
                        activity.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                } else {
                    activity.showError(activity.getString(R.string.oops_something_wrong_server));
                }
            } else {
                activity.showError(activity.getString(R.string.oops_something_wrong_server));
            }
        } catch (Exception e) {
            activity.showError("error");
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        activity.showLoading(false);
        activity.showError(activity.getString(R.string.oops_something_wrong_server));
    }
}
