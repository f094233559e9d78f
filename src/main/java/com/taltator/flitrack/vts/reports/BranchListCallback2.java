/*
 * Handles the reply to a branch-list request for a TravelSummaryReport. It refills the report's
 * parallel lists, branchLabels for ids and branchItems for display names, and rebuilds the
 * multi-choice branch ListView from them. Index 0 of both lists is a synthetic "All" entry with id
 * "0", so row i in the list matches branchLabels.get(i). After the rebuild, previously chosen
 * branch names are checked again, and the "All" row's check state comes from isAllChecked. A null
 * body, a non-SUCCESS status or a transport failure each ends in a server-error message.
 */
package com.taltator.flitrack.vts.reports;

import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the report whose lists, views and adapter it rewrites when a reply arrives.
 */
class BranchListCallback2 implements Callback<DashboardResponse> {
    final TravelSummaryReport report;

    BranchListCallback2(TravelSummaryReport report) {
        this.report = report;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        try {
            DashboardResponse dashboardResponse = response.body();
            // The progress indicator is hidden before any branching, so every path through the
            // try, including one that later throws, leaves it off.
            report.showProgress(false);
            if (dashboardResponse != null) {
                if (dashboardResponse.status.equals("SUCCESS")) {
                    if (dashboardResponse.data.size() > 0) {
                        // Both lists are cleared and seeded together to keep ids and names
                        // index-aligned; for example, two branches give labels ["0", id1, id2] and
                        // items ["All", name1, name2].
                        report.branchLabels.clear();
                        report.branchItems.clear();
                        report.branchLabels.add("0");
                        report.branchItems.add("All");
                        for (int i = 0; i < dashboardResponse.data.size(); i++) {
                            JsonObject jsonObject = dashboardResponse.data.get(i);
                            String branchId = jsonObject.get("branch_id").getAsString();
                            String branchName = jsonObject.get("branch_name").getAsString();

                            // These visibility and drawable calls set fixed values, so running
                            // them once per branch gives the same result as running them once
                            // after the loop.
                            report.companyList.setVisibility(View.GONE);
                            report.groupList.setVisibility(View.GONE);

                            // Duplicate branch names get a trailing space so they stay distinct
                            if (report.branchItems.contains(branchName)) {
                                // For example, names "North" and "North" become items "North" and
                                // "North ". The check also runs against the seeded "All", so a
                                // branch named "All" is listed as "All ".
                                branchName = branchName + " ";
                            }
                            report.branchItems.add(branchName);
                            report.branchLabels.add(branchId);
                            report.lvBranch.setVisibility(View.VISIBLE);
                            report.btnBranch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rotatedrawable, 0);
                            report.groupButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);

                        }
                        // The adapter is built over report.branchItems itself, so later clears of
                        // that list reach the view once the adapter is notified.
                        report.arrayAdapter = new ArrayAdapter<>(report.context, R.layout.lay_live_track_filter, android.R.id.text1, report.branchItems);
                        report.lvBranch.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                        report.lvBranch.setAdapter(report.arrayAdapter);
                        // Selections are restored only when companyNames is non-null, even though
                        // the names restored come from branchNames.
                        if (report.companyNames != null) {

                            String branchNames = report.branchNames;
                            report.checkBranchItems(branchNames, report.lvBranch);
                        }
                        boolean checkedItems = report.isAllChecked(report.lvBranch, report.branchItems);
                        report.lvBranch.setItemChecked(0, checkedItems);
                    } else {
                        Toast toast = Toast.makeText(report.context, report.context.getString(R.string.no_branch_available), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.END, 50, 0);
                        toast.show();
                        // With an empty reply, both lists are cleared and "All" is not added back.
                        // Notifying an ArrayAdapter built over these same lists empties the
                        // visible list.
                        report.branchLabels.clear();
                        report.branchItems.clear();
                        if (report.lvBranch.getAdapter() instanceof ArrayAdapter) {
                            ((ArrayAdapter<?>) report.lvBranch.getAdapter()).notifyDataSetChanged();
                        }
                        report.btnBranch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);

                    }
                } else {
                    report.showMessage(report.context.getString(R.string.oops_something_wrong_server));
                }
            } else {
                report.showMessage(report.context.getString(R.string.oops_something_wrong_server));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parsing errors end here with a generic message. For example, a missing "branch_id"
            // key makes Gson's get return null, so getAsString throws. The lists may be left
            // partly filled.
            report.showMessage("error");

        }
    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        // Called when the request itself fails rather than returning a body.
        report.showProgress(false);
        report.showMessage(report.context.getString(R.string.oops_something_wrong_server));
    }
}
