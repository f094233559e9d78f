/*
 * Loads the company filter for a StoppageSummaryReport. A successful, non-empty reply rebuilds
 * companyIds and companyNames with "All" and id "0" first, then binds them to companyList in
 * multiple-choice mode. It enables the apply, company and group buttons, re-checks entries from
 * selectedCompanyNames and derives the "All" row. A non-success status or null body shows an
 * error, while an empty data list changes nothing.
 */
package com.taltator.flitrack.vts.reports;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.taltator.indiabesttrack.vts.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

class CompanyListCallback implements Callback<DashboardResponse> {
    final StoppageSummaryReport report;

    CompanyListCallback(StoppageSummaryReport reportActivity) {
        report = reportActivity;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
      try {
          // Loading is hidden before the body is read, so it is off even when parsing later
          // throws.
          report.showLoading(false);
          DashboardResponse listResponse = response.body();
          if (listResponse != null) {
              if (listResponse.status.equals("SUCCESS")) {
                  if (listResponse.data.size() > 0) {
                      report.companyNames.clear();
                      report.companyIds.clear();
                      // The ids and names lists are index-aligned, with "All" and id "0" at index
                      // 0 and each server row appended to both in the same order.
                      report.companyIds.add("0");
                      report.companyNames.add("All");
                      for (int i = 0; i < listResponse.data.size(); i++) {
                          JsonObject dashboardInfo = listResponse.data.get(i);
                          String companyId = dashboardInfo.get("COMPANYID").getAsString();
                          String companyName = dashboardInfo.get("COMPANYNAME").getAsString();
                          report.companyNames.add(companyName);
                          report.companyIds.add(companyId);
                      }
                      report.listAdapter = new ArrayAdapter<>(report.getAppContext(),
                              android.R.layout.simple_list_item_multiple_choice, report.companyNames);
                      report.companyList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                      report.companyList.setAdapter(report.listAdapter);
                      // At this point companyNames holds "All" plus at least one row, so the
                      // buttons are enabled on every successful non-empty reply.
                      if (report.companyNames.size()>0){
                          report.applyButton.setClickable(true);
                          report.btnCompany.setClickable(true);
                          report.btnGroup.setClickable(true);
                      }
                      // Unlike the branch and group callbacks, this call runs without a null check
                      // on the stored selection.
                      report.restoreCompanyChecks(report.selectedCompanyNames, report.companyList);
                      report.companyList.setItemChecked(0, report.isAllSelected(report.companyList, report.companyNames));
                  }
              } else {
                  report.showError(report.getAppContext().getString(R.string.oops_something_wrong_server));
              }
          } else {
              report.showError(report.getAppContext().getString(R.string.oops_something_wrong_server));
          }
      }catch (Exception ce){
          // Exceptions are only logged. No error is shown, and any rows added before the failure
          // stay in the lists.
          ce.printStackTrace();
      }
    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        report.showLoading(false);
        report.showError(report.getAppContext().getString(R.string.oops_something_wrong_server));
    }
}
