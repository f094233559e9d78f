/*
 * Handles the reply to a group-list request for a TravelSummaryReport. It rebuilds the
 * index-aligned groupLabels (ids) and groupItems (names) lists behind the "All" row with id "0",
 * then shows the group list with the platform multiple-choice row layout. Previous group
 * selections are checked again, and the "All" row state comes from isAllChecked. An empty reply
 * clears the lists and resets the arrow icons. A null body, a non-SUCCESS status or a transport
 * failure shows a server error.
 */
package com.taltator.flitrack.vts.reports;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GroupListCallback2 implements Callback<DashboardResponse> {
    final TravelSummaryReport report;

    GroupListCallback2(TravelSummaryReport report) {
        this.report = report;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        try {
            // Progress is hidden before the body is read, so it is off on every path through the
            // try.
            report.showProgress(false);
            DashboardResponse dashboardResponse = response.body();
            if (dashboardResponse != null) {
                if (dashboardResponse.status.equals("SUCCESS")) {
                    if (dashboardResponse.data.size() > 0) {
                        // Ids and names are cleared and seeded in step, so row i of groupList maps
                        // to groupLabels.get(i).
                        report.groupLabels.clear();
                        report.groupItems.clear();
                        report.groupLabels.add("0");
                        report.groupItems.add("All");
                        for (int i = 0; i < dashboardResponse.data.size(); i++) {
                            JsonObject jsonObject = dashboardResponse.data.get(i);
                            String groupId = jsonObject.get("GROUPID").getAsString();
                            String groupName = jsonObject.get("GROUPNAME").getAsString();

                            report.companyList.setVisibility(View.GONE);
                            report.lvBranch.setVisibility(View.GONE);
                            // Unlike the branch callback, duplicate group names are added
                            // unchanged, so two groups can show the same text.
                            report.groupItems.add(groupName);
                            report.groupLabels.add(groupId);

                            report.companyButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
                            report.btnBranch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
                            report.groupButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rotatedrawable, 0);


                        }
                        // The list is made visible once after the loop, while the company and
                        // branch lists are hidden for each row inside it.
                        report.groupList.setVisibility(View.VISIBLE);
                        // requireActivity throws IllegalStateException if the fragment is no
                        // longer attached. Inside this try, that exception is only logged by the
                        // catch below.
                        report.stringAdapter = new ArrayAdapter<>(report.requireActivity(),
                                android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, report.groupItems);
                        report.groupList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                        report.groupList.setAdapter(report.stringAdapter);
                        // Restoring groupNames is gated on companyNames, the same condition the
                        // branch callback uses.
                        if (report.companyNames != null) {

                            report.checkGroupItems(report.groupNames, report.groupList);
                        }
                        boolean checkedItems = report.isAllChecked(report.groupList, report.groupItems);
                        report.groupList.setItemChecked(0, checkedItems);

                    } else {
                        // An empty reply hides the company list as well, clears both group lists
                        // without re-adding "All", and refreshes any ArrayAdapter already on
                        // groupList.
                        AppUtils.showToast(report.requireActivity(), report.requireActivity().getString(R.string.no_group_available));
                        report.companyList.setVisibility(View.GONE);
                        report.groupLabels.clear();
                        report.groupItems.clear();
                        if (report.groupList.getAdapter() instanceof ArrayAdapter) {
                            ((ArrayAdapter<?>) report.groupList.getAdapter()).notifyDataSetChanged();
                        }
                        report.groupButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
                        report.companyButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);

                    }
                } else {
                    report.showMessage(report.requireActivity().getString(R.string.oops_something_wrong_server));
                }
            } else {
                report.showMessage(report.requireActivity().getString(R.string.oops_something_wrong_server));
            }
        } catch (Exception e) {
            // Exceptions are only logged, with no message to the user. Progress has already been
            // hidden at the top of the try.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        report.showProgress(false);
        // This requireActivity call is outside any try, so it throws if the fragment is detached
        // when the failure arrives.
        report.showMessage(report.requireActivity().getString(R.string.oops_something_wrong_server));
    }
}
