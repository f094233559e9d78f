/*
 * Fills the group filter of a StoppageSummaryReport. A successful, non-empty reply rebuilds
 * groupIds and groupNames with "All" and id "0" at index 0, hides the company and branch lists and
 * sets the group arrow rotated and the others down. It then shows groupList with a new
 * multiple-choice adapter and restores the stored group selection. Bad replies, failures and
 * exceptions call showError.
 */
package com.taltator.flitrack.vts.reports;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.indiabesttrack.vts.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

class GroupListCallback implements Callback<DashboardResponse> {
    final StoppageSummaryReport report;

    GroupListCallback(StoppageSummaryReport reportActivity) {
        report = reportActivity;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        try {
            // Loading is hidden first, so every path below, including exceptions, leaves it off.
            report.showLoading(false);
            DashboardResponse listResponse = response.body();
            if (listResponse != null) {
                if (listResponse.status.equals("SUCCESS")) {
                    if (listResponse.data.size() > 0) {
                        report.groupIds.clear();
                        report.groupNames.clear();
                        // groupIds and groupNames stay index-aligned, with "All" and id "0" at
                        // index 0.
                        report.groupIds.add("0");
                        report.groupNames.add("All");

                        for (int i = 0; i < listResponse.data.size(); i++) {
                            JsonObject groupInfo = listResponse.data.get(i);
                            String groupId = groupInfo.get("GROUPID").getAsString();
                            String groupName = groupInfo.get("GROUPNAME").getAsString();
                            // Repeated on each row, but the end state is the same as running it
                            // once.
                            report.companyList.setVisibility(View.GONE);
                            report.lvBranch.setVisibility(View.GONE);
                            report.groupNames.add(groupName);
                            report.groupIds.add(groupId);

                            report.btnCompany.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.down_arrow,0);
                            report.btnBranch.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.down_arrow,0);
                            report.btnGroup.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.rotatedrawable,0);
                        }
                        report.groupList.setVisibility(View.VISIBLE);
                        // This adapter is stored in report.listAdapter, the same field
                        // CompanyListCallback assigns, so that field holds whichever list loaded
                        // last.
                        report.listAdapter = new ArrayAdapter<>(report.getAppContext(),
                                android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, report.groupNames);
                        report.groupList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                        report.groupList.setAdapter(report.listAdapter);
                        // selectedGroupNames is re-applied through restoreBranchChecks, and only
                        // when selectedCompanyNames is non-null.
                        if (report.selectedCompanyNames != null) {
                            report.restoreBranchChecks(report.selectedGroupNames, report.groupList);
                        }
                        report.groupList.setItemChecked(0, report.isAllSelected(report.groupList, report.groupNames));
                    } else {

                        // With no groups the company list is hidden too and both arrows reset; the
                        // group list keeps its old adapter, which is notified of the emptied list.
                        AppUtils.showErrorToast(report.getAppContext(), report.getAppContext().getString(R.string.no_group_available));
                        report.companyList.setVisibility(View.GONE);
                        report.groupIds.clear();
                        report.groupNames.clear();
                        if (report.groupList.getAdapter() instanceof ArrayAdapter) {
                            ((ArrayAdapter<?>) report.groupList.getAdapter()).notifyDataSetChanged();
                        }
                        report.btnGroup.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.down_arrow,0);
                        report.btnCompany.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.down_arrow,0);
                    }
                } else {
                    report.showError(report.getAppContext().getString(R.string.oops_something_wrong_server));

                }
            } else {
                report.showError(report.getAppContext().getString(R.string.oops_something_wrong_server));
            }
        } catch (Exception e) {
            // A row missing "GROUPID" or "GROUPNAME" throws and shows "error"; rows already added
            // stay in the lists.
            report.showError("error");
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        report.showLoading(false);
        report.showError(report.getAppContext().getString(R.string.oops_something_wrong_server));

    }
}
