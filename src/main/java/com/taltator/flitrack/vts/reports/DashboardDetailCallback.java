/*
 * Fills DashboardDetailFragment with vehicle status rows from a dashboard response. The progress
 * bar is hidden on every outcome. For a SUCCESS body the no-data text is hidden, each row becomes
 * a DashboardDetailItem added to the fragment's items list, and that list is handed to the
 * adapter. EmptyListInputFilter checks the same items list to decide whether typing in the search
 * field is allowed. A null body, any other status or a network failure shows the server-error
 * message, and an exception while reading rows shows "error".
 */
package com.taltator.flitrack.vts.reports;

import android.util.Log;
import android.view.View;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.taltator.flitrack.vts.models.DashboardDetailItem;
import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DashboardDetailCallback implements Callback<DashboardResponse>
{

    final DashboardDetailFragment fragment;

    DashboardDetailCallback(DashboardDetailFragment frag) {
        fragment = frag;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response)
    {
        try {
            fragment.progressBar.setVisibility(View.INVISIBLE);
            DashboardResponse reportResponse = response.body();
            if (reportResponse != null) {
                if (reportResponse.status.equals("SUCCESS")) {
                    // noDataText is hidden before the size check and shown again below only when
                    // the row list is empty.
                    fragment.noDataText.setVisibility(View.GONE);
                    if (reportResponse.data.size() > 0) {
                        for (int i = 0; i < reportResponse.data.size(); i++) {
                            com.google.gson.JsonObject row = reportResponse.data.get(i);

                            int vehId = row.get("VEHICLE_ID").getAsInt();
                            String vNo = row.get("VEHICLE_NUMBER").getAsString();
                            String vallStatus = row.get("VEHICLESTATUS").getAsString();
                            String address = row.get("LOCATION").getAsString();
                            String vehicleType = row.get("VEHICLETYPE").getAsString();

                            DashboardDetailItem item = new DashboardDetailItem(vehId, vNo, vallStatus, address, vehicleType);
                            // Rows go into the fragment's own items list, which
                            // EmptyListInputFilter also reads, and the adapter is then given that
                            // same list.
                            fragment.items.add(item);
                        }
                        fragment.adapter.setItems(fragment.items);
                    } else {
                        // The no-data text is set here, so it reads the no_data string whenever an
                        // empty SUCCESS response made it visible.
                        fragment.noDataText.setText(fragment.getHostActivity().getString(R.string.no_data));
                        fragment.noDataText.setVisibility(View.VISIBLE);
                    }
                } else {
                    fragment.showMessage(fragment.getHostActivity().getString(R.string.oops_something_wrong_server));
                }
            } else {
                fragment.showMessage(fragment.getHostActivity().getString(R.string.oops_something_wrong_server));
            }
        } catch (Exception e) {
            // A missing key or an unusable value in any row ends up here. Items added before the
            // failing row stay in fragment.items, but setItems is not reached.
            e.printStackTrace();
            fragment.showMessage("error");
        }
    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t)
    {
        // The throwable is logged under the tag "ERROR" before the user sees the generic server
        // message.
        Log.e("ERROR", "Error in dd", t);
        fragment.progressBar.setVisibility(View.INVISIBLE);
        fragment.showMessage(fragment.getHostActivity().getString(R.string.oops_something_wrong_server));
    }
}
