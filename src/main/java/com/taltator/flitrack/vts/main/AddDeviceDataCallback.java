/*
 * Fills the add-device form from the server's lookup data for AddDeviceActivity. On a "SUCCESS"
 * reply, the first data item carries four JSON lists: device models, resellers, vehicle models and
 * companies. Device and vehicle models go to their pickers. Resellers and companies are either
 * offered for choosing or, for reseller and company-admin roles, resolved to the user's own entry,
 * whose id drives the next loads. After a response, whether it parsed or not, the pickers get the
 * activity as their listener.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.google.gson.JsonObject;
import com.taltator.indiabesttrack.vts.R;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AddDeviceDataCallback implements Callback<DashboardResponse> {
    final AddDeviceActivity activity;
    AddDeviceDataCallback(AddDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        // Cleared before parsing, so an exception below still leaves the screen usable.
        this.activity.setLoading(false);

        try {
            DashboardResponse body = response.body();
            if (body != null) {
                if (body.status.equals("SUCCESS")) {
                    if (body.data.size() > 0) {
                        // Only the first data element is read; an empty list leaves the form
                        // unfilled, but the listeners below are still attached.
                        JsonObject item = (JsonObject) body.data.get(0);
                        // toString on a Gson element yields its JSON text, which the populate
                        // methods take as a string; a missing key makes get return null, and the
                        // call then throws into the catch.
                        String deviceModels = item.get("DEVICEMODELDATA").toString();
                        String resellers = item.get("RESELLERDATA").toString();
                        String vehicleModels = item.get("VEHICLEMODELDATA").toString();
                        String companies = item.get("COMPANYDATA").toString();
                        this.activity.populateDeviceModels(deviceModels);
                        this.activity.populateVehicleModels(vehicleModels);
                        if (resellers != null) {
                            // Users who are neither resellers nor company admins see both panels
                            // and pick a reseller and company themselves.
                            if (!this.activity.getSession().getUserRole().equals("reseller") && !this.activity.getSession().getUserRole().equals("company admin")) {
                                this.activity.panelReseller.setVisibility(View.VISIBLE);
                                this.activity.panelCompany.setVisibility(View.VISIBLE);
                                this.activity.populateResellers(resellers);
                            } else {
                                // Reseller and company-admin users have their own entry taken as
                                // the first in the list; its id is stored on the activity before
                                // loadThemes runs.
                                JSONObject reseller = new JSONArray(resellers).getJSONObject(0);
                                this.activity.resellerId = reseller.getString("RESELLERID");
                                this.activity.loadThemes();
                            }
                        }

                        if (companies != null) {
                            // A company admin's company id is read as an integer from the first
                            // entry and set before loadLocations and loadUsers are called.
                            if (this.activity.getSession().getUserRole().equals("company admin")) {
                                JSONObject company = new JSONArray(companies).getJSONObject(0);
                                this.activity.companyId = company.getInt("COMPANYID");
                                this.activity.loadLocations();
                                this.activity.loadUsers();
                            } else {
                                // The company panel is shown here too, because resellers skip the
                                // branch above that reveals it.
                                this.activity.panelCompany.setVisibility(View.VISIBLE);
                                this.activity.populateCompanies(companies);
                            }
                        }
                    }
                } else {
                    this.activity.showMessage(this.activity.getString(R.string.oops_something_wrong_server));
                }
            } else {
                this.activity.showMessage(this.activity.getString(R.string.oops_something_wrong_server));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse error shows the literal text "error" and then falls through to attach the
            // listeners.
            this.activity.showMessage("error");
        }

        // Listeners are attached after the pickers are filled and on every response path,
        // including server errors; the activity itself handles each selection and click.
        this.activity.spReseller.setOnItemSelectedListener(this.activity);
        this.activity.spCompany.setOnItemSelectedListener(this.activity);
        this.activity.spBranch.setOnItemSelectedListener(this.activity);
        this.activity.spUser.setOnItemSelectedListener(this.activity);
        this.activity.spTheme.setOnItemSelectedListener(this.activity);
        this.activity.spUserGroup.setOnItemSelectedListener(this.activity);
        this.activity.spVehicleModel.setOnItemSelectedListener(this.activity);
        this.activity.actDeviceModel.setOnItemClickListener(this.activity);
        this.activity.actDeviceModel.setOnClickListener(this.activity);
    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        // On a network failure, only the loading state and message change; no listeners are
        // attached.
        this.activity.setLoading(false);
        this.activity.showMessage(this.activity.getString(R.string.oops_something_wrong_server));
    }
}
