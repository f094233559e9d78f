package com.taltator.flitrack.vts.reports;

import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import b.d.c.z;
import b.h.a.a.e.c_2;

import com.taltator.indiabesttrack.vts.R;

import h.E;
import h.b_2;
import h.d_2;

/**
 * Fills the branch filter list, switching the panel to show only branches. Index 0 is "All" with
 * id "0", matching branchIds by position.
 */
class BranchListCallback implements d_2<c_2> {
    final StoppageSummaryReport report;
    BranchListCallback(StoppageSummaryReport reportActivity) {
        report = reportActivity;
    }

    @Override
    public void a(b_2<c_2> call, E<c_2> response) {
        try {
            c_2 listResponse = response.a();
            report.showLoading(false);
            if (listResponse != null) {
                if (listResponse.a.equals("SUCCESS")) {
                    if (listResponse.b.size() > 0) {
                        report.branchIds.clear();
                        report.branchNames.clear();
                        report.branchIds.add("0");
                        report.branchNames.add("All");
                        for (int i = 0; i < listResponse.b.size(); i++) {
                            z branchInfo = listResponse.b.get(i);
                            String branchId = branchInfo.a("branch_id").i();
                            String branchName = branchInfo.a("branch_name").i();
                            // These visibility and icon updates run once per row but have the same
                            // effect as running once; with no rows they do not run, and the else
                            // branch resets the icon.
                            report.companyList.setVisibility(View.GONE);
                            report.groupList.setVisibility(View.GONE);
                            // Keep duplicate branch names distinguishable
                            if (report.branchNames.contains(branchName)) branchName = branchName + " ";
                            report.branchNames.add(branchName);
                            report.branchIds.add(branchId);
                            report.lvBranch.setVisibility(View.VISIBLE);
                            report.btnBranch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rotatedrawable, 0);
                            report.btnGroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
                        }
                        report.rawListAdapter = new ArrayAdapter<>(report.context,
                                R.layout.lay_live_track_filter, android.R.id.text1, report.branchNames);
                        report.lvBranch.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                        report.lvBranch.setAdapter(report.rawListAdapter);
                        // The check reads selectedCompanyNames but restores from
                        // selectedBranchNames; branch checks come back only when a company
                        // selection exists.
                        if(report.selectedCompanyNames!=null){
                            String items= report.selectedBranchNames;
                            report.restoreGroupChecks(items,report.lvBranch);
                        }
                        report.lvBranch.setItemChecked(0, report.isAllSelected(report.lvBranch, report.branchNames));
                    }
                    else{
                        // With no branches the lists are emptied, but the adapter already set on
                        // lvBranch is not replaced and still points to the now-empty list.
                        Toast groupsToast = Toast.makeText(report.context,
                                report.context.getString(R.string.no_branch_available), Toast.LENGTH_SHORT);
                        groupsToast.setGravity(Gravity.END, 50, 0);
                        groupsToast.show();
                        report.branchIds.clear();
                        report.branchNames.clear();
                        report.btnBranch.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.down_arrow,0);
                    }
                } else {
                    report.showError(report.context.getString(R.string.oops_something_wrong_server));
                }
            } else {
                report.showError(report.context.getString(R.string.oops_something_wrong_server));
            }
        } catch (Exception e) {
            // Unlike the company callback, a parse failure also shows a plain "error" message.
            e.printStackTrace();
            report.showError("error");
        }
    }

    @Override
    public void a(b_2<c_2> call, Throwable t) {
        report.showLoading(false);
        report.showError(report.context.getString(R.string.oops_something_wrong_server));
    }
}
