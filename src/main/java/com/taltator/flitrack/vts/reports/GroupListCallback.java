package com.taltator.flitrack.vts.reports;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import b.d.c.z;
import b.h.a.a.e.c_2;

import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.indiabesttrack.vts.R;

import h.E;
import h.b_2;
import h.d_2;

/**
 * Fills the group filter list and switches the panel to groups. Index 0 is "All" with id "0", kept
 * aligned with groupIds by position.
 */
class GroupListCallback implements d_2<c_2> {
    final StoppageSummaryReport report;

    GroupListCallback(StoppageSummaryReport reportActivity) {
        report = reportActivity;
    }

    @Override
    public void a(b_2<c_2> call, E<c_2> response) {
        try {
            report.showLoading(false);
            c_2 listResponse = response.a();
            if (listResponse != null) {
                if (listResponse.a.equals("SUCCESS")) {
                    if (listResponse.b.size() > 0) {
                        report.groupIds.clear();
                        report.groupNames.clear();
                        report.groupIds.add("0");
                        report.groupNames.add("All");

                        for (int i = 0; i < listResponse.b.size(); i++) {
                            z groupInfo = listResponse.b.get(i);
                            String groupId = groupInfo.a("GROUPID").i();
                            String groupName = groupInfo.a("GROUPNAME").i();
                            // The other lists are hidden and the arrow icons set on every row; the
                            // result is the same as doing it once.
                            report.companyList.setVisibility(View.GONE);
                            report.lvBranch.setVisibility(View.GONE);
                            report.groupNames.add(groupName);
                            report.groupIds.add(groupId);

                            report.btnCompany.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.down_arrow,0);
                            report.btnBranch.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.down_arrow,0);
                            report.btnGroup.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.rotatedrawable,0);
                        }
                        report.groupList.setVisibility(View.VISIBLE);
                        // The shared listAdapter field is replaced here, so it now holds groups
                        // rather than companies.
                        report.listAdapter = new ArrayAdapter<>(report.getAppContext(),
                                android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, report.groupNames);
                        report.groupList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                        report.groupList.setAdapter(report.listAdapter);
                        // Restore depends on selectedCompanyNames being non-null, not on the group
                        // selection itself.
                        if (report.selectedCompanyNames != null) {
                            report.restoreBranchChecks(report.selectedGroupNames, report.groupList);
                        }
                        report.groupList.setItemChecked(0, report.isAllSelected(report.groupList, report.groupNames));
                    } else {

                        // With no groups the company list is hidden too and both arrows reset; the
                        // group list keeps its old adapter.
                        AppUtils.showErrorToast(report.getAppContext(), report.getAppContext().getString(R.string.no_group_available));
                        report.companyList.setVisibility(View.GONE);
                        report.groupIds.clear();
                        report.groupNames.clear();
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
            // A parse failure shows a plain "error" message as well as logging it.
            report.showError("error");
            e.printStackTrace();
        }
    }

    @Override
    public void a(b_2<c_2> call, Throwable t) {
        report.showLoading(false);
        report.showError(report.getAppContext().getString(R.string.oops_something_wrong_server));

    }
}
