/*
 * Loads the company filter of a TravelSummaryReport. A successful, non-empty reply fills
 * companyItems with names and companyLabels with ids, each starting with "All" and "0", and binds
 * the names to companyList in multiple-choice mode. It then enables the filter buttons, re-checks
 * names held in report.companyNames and derives the "All" row. An empty reply changes nothing, a
 * bad reply shows an error, and exceptions are only logged.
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

class TravelCompanyCallback implements Callback<DashboardResponse> {
    final TravelSummaryReport report;

    TravelCompanyCallback(TravelSummaryReport report) {
        this.report = report;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
      try {
          report.showLoading(false);
          DashboardResponse listResponse = response.body();
          if (listResponse != null) {
              if (listResponse.status.equals("SUCCESS")) {
                  if (listResponse.data.size() > 0) {
                      report.companyItems.clear();
                      report.companyLabels.clear();
                      // companyLabels holds the ids and companyItems the display names; both stay
                      // index-aligned with the "All" entry at 0.
                      report.companyLabels.add("0");
                      report.companyItems.add("All");
                      for (int i = 0; i < listResponse.data.size(); i++) {
                          JsonObject dashboardInfo = listResponse.data.get(i);
                          String companyid = dashboardInfo.get("COMPANYID").getAsString();
                          String companyname = dashboardInfo.get("COMPANYNAME").getAsString();
                          report.companyItems.add(companyname);
                          report.companyLabels.add(companyid);

                      }
                      report.stringAdapter = new ArrayAdapter<>(report.getAppContext(),
                              android.R.layout.simple_list_item_multiple_choice, report.companyItems);
                      report.companyList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                      report.companyList.setAdapter(report.stringAdapter);
                      // companyItems has at least two entries here, so the buttons are enabled on
                      // every successful non-empty reply.
                      if (report.companyItems.size()>0){
                          report.companyButton.setClickable(true);
                          report.groupButton.setClickable(true);
                          report.applyFilterButton.setClickable(true);
                      }
                      report.checkCompanyItems(report.companyNames, report.companyList);
                      // Row 0 is checked only when isAllChecked reports the other rows as checked.
                      report.companyList.setItemChecked(0, report.isAllChecked(report.companyList, report.companyItems));
                  }
              } else {
                  report.showError(report.getAppContext().getString(R.string.oops_something_wrong_server));
              }
          } else {
              report.showError(report.getAppContext().getString(R.string.oops_something_wrong_server));
          }
      }catch (Exception e){
          // No error is shown, and rows added before the failure stay in the lists.
          e.printStackTrace();
      }
    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        report.showLoading(false);
        report.showError(report.getAppContext().getString(R.string.oops_something_wrong_server));
    }
}
