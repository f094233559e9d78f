/*
 * Fills the branch filter of a StoppageSummaryReport from a Retrofit DashboardResponse. On a
 * successful reply with rows, it rebuilds the activity's parallel branchIds and branchNames lists
 * with an "All" entry at index 0. It then binds those lists to lvBranch as a multiple-choice list,
 * restores earlier checks and sets the "All" row from the others. A non-success status, a null
 * body, a failed call or a thrown exception ends in showError, and the loading indicator is turned
 * off on both the response and the failure path.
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

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * The callback reads and replaces the report activity's lists and views directly, relying on
 * Retrofit's enqueue delivering callbacks on Android's main thread.
 */
class BranchListCallback implements Callback<DashboardResponse> {
    final StoppageSummaryReport report;
    BranchListCallback(StoppageSummaryReport reportActivity) {
        report = reportActivity;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        try {
            DashboardResponse listResponse = response.body();
            report.showLoading(false);
            if (listResponse != null) {
                // The status must equal "SUCCESS" exactly; a null status throws here and lands in
                // the catch, which shows "error".
                if (listResponse.status.equals("SUCCESS")) {
                    if (listResponse.data.size() > 0) {
                        report.branchIds.clear();
                        report.branchNames.clear();
                        // Index 0 is reserved for "All" with id "0", so row i of lvBranch maps to
                        // branchIds.get(i); both lists must be appended in the same order to stay
                        // aligned.
                        report.branchIds.add("0");
                        report.branchNames.add("All");
                        for (int i = 0; i < listResponse.data.size(); i++) {
                            JsonObject branchInfo = listResponse.data.get(i);
                            String branchId = branchInfo.get("branch_id").getAsString();
                            String branchName = branchInfo.get("branch_name").getAsString();
                            // These visibility and arrow updates repeat on every row; once at
                            // least one row exists they leave only the branch list shown and the
                            // branch arrow swapped to the rotated drawable.
                            report.companyList.setVisibility(View.GONE);
                            report.groupList.setVisibility(View.GONE);
                            // Keep duplicate branch names distinguishable
                            if (report.branchNames.contains(branchName)) branchName = branchName + " ";
                            // The contains check also sees "All", so a branch actually named "All"
                            // is stored as "All " with a trailing space; rows "North", "North"
                            // give All, North, "North ".
                            report.branchNames.add(branchName);
                            report.branchIds.add(branchId);
                            report.lvBranch.setVisibility(View.VISIBLE);
                            report.btnBranch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rotatedrawable, 0);
                            report.btnGroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
                        }
                        // The adapter wraps branchNames itself, so later clears of that list
                        // appear once the adapter is notified.
                        report.rawListAdapter = new ArrayAdapter<>(report.context,
                                R.layout.lay_live_track_filter, android.R.id.text1, report.branchNames);
                        report.lvBranch.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                        report.lvBranch.setAdapter(report.rawListAdapter);
                        if(report.selectedCompanyNames!=null){
                            String items= report.selectedBranchNames;
                            // restoreGroupChecks re-applies the names held in selectedBranchNames
                            // to lvBranch; this branch runs only when selectedCompanyNames is
                            // non-null.
                            report.restoreGroupChecks(items,report.lvBranch);
                        }
                        // Row 0 is checked only when isAllSelected reports the other rows as
                        // checked, so "All" follows the restored selection.
                        report.lvBranch.setItemChecked(0, report.isAllSelected(report.lvBranch, report.branchNames));
                    }
                    else{
                        // With no branches the lists are emptied; the adapter already set on
                        // lvBranch is not replaced and is notified of the now-empty list.
                        Toast groupsToast = Toast.makeText(report.context,
                                report.context.getString(R.string.no_branch_available), Toast.LENGTH_SHORT);
                        // The toast is placed toward the end edge, offset 50 pixels on x.
                        groupsToast.setGravity(Gravity.END, 50, 0);
                        groupsToast.show();
                        report.branchIds.clear();
                        report.branchNames.clear();
                        if (report.lvBranch.getAdapter() instanceof ArrayAdapter) {
                            ((ArrayAdapter<?>) report.lvBranch.getAdapter()).notifyDataSetChanged();
                        }
                        report.btnBranch.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.down_arrow,0);
                    }
                } else {
                    report.showError(report.context.getString(R.string.oops_something_wrong_server));
                }
            } else {
                report.showError(report.context.getString(R.string.oops_something_wrong_server));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A row missing "branch_id" or "branch_name" makes get return null and throws here;
            // rows already added stay in the lists.
            report.showError("error");
        }
    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        // Network or conversion failures arrive here; the indicator is hidden before the generic
        // server message.
        report.showLoading(false);
        report.showError(report.context.getString(R.string.oops_something_wrong_server));
    }
}
