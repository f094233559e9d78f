package com.taltator.flitrack.vts.reports;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import b.d.c.z;
import b.h.a.a.e.c_2;

import com.taltator.indiabesttrack.vts.R;

import h.E;
import h.b_2;
import h.d_2;

/**
 * Fills the travel report's company list. companyItems holds names and companyLabels holds ids;
 * index 0 is "All"/"0" in both.
 */
class TravelCompanyCallback implements d_2<c_2> {
    final TravelSummaryReport report;

    TravelCompanyCallback(TravelSummaryReport report) {
        this.report = report;
    }

    @Override
    public void a(b_2<c_2> call, E<c_2> response) {
      try {
          report.showLoading(false);
          c_2 listResponse = response.a();
          if (listResponse != null) {
              if (listResponse.a.equals("SUCCESS")) {
                  // An empty SUCCESS list keeps the previous lists and adapter.
                  if (listResponse.b.size() > 0) {
                      report.companyItems.clear();
                      report.companyLabels.clear();
                      report.companyLabels.add("0");
                      report.companyItems.add("All");
                      for (int i = 0; i < listResponse.b.size(); i++) {
                          z dashboardInfo = listResponse.b.get(i);
                          String companyid = dashboardInfo.a("COMPANYID").i();
                          String companyname = dashboardInfo.a("COMPANYNAME").i();
                          report.companyItems.add(companyname);
                          report.companyLabels.add(companyid);

                      }
                      report.stringAdapter = new ArrayAdapter<>(report.getAppContext(),
                              android.R.layout.simple_list_item_multiple_choice, report.companyItems);
                      report.companyList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                      report.companyList.setAdapter(report.stringAdapter);
                      // Always true after "All" is added; the company, group and apply buttons
                      // become usable once a list has loaded.
                      if (report.companyItems.size()>0){
                          report.companyButton.setClickable(true);
                          report.groupButton.setClickable(true);
                          report.applyFilterButton.setClickable(true);
                      }
                      // Previous selections are rechecked before "All" is set from whether every
                      // row is checked.
                      report.checkCompanyItems(report.companyNames, report.companyList);
                      report.companyList.setItemChecked(0, report.isAllChecked(report.companyList, report.companyItems));
                  }
              } else {
                  report.showError(report.getAppContext().getString(R.string.oops_something_wrong_server));
              }
          } else {
              report.showError(report.getAppContext().getString(R.string.oops_something_wrong_server));
          }
      }catch (Exception e){
          e.printStackTrace();
      }
    }

    @Override
    public void a(b_2<c_2> call, Throwable t) {
        report.showLoading(false);
        report.showError(report.getAppContext().getString(R.string.oops_something_wrong_server));
    }
}
