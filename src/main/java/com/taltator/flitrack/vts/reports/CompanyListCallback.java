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
 * Fills the company filter list. Index 0 is always "All" with id "0", so companyIds and
 * companyNames stay aligned by position.
 */
class CompanyListCallback implements d_2<c_2> {
    final StoppageSummaryReport report;

    CompanyListCallback(StoppageSummaryReport reportActivity) {
        report = reportActivity;
    }

    @Override
    public void a(b_2<c_2> call, E<c_2> response) {
      try {
          report.showLoading(false);
          c_2 listResponse = response.a();
          // An empty SUCCESS list leaves the previous lists and adapter untouched.
          if (listResponse != null) {
              if (listResponse.a.equals("SUCCESS")) {
                  if (listResponse.b.size() > 0) {
                      report.companyNames.clear();
                      report.companyIds.clear();
                      report.companyIds.add("0");
                      report.companyNames.add("All");
                      for (int i = 0; i < listResponse.b.size(); i++) {
                          z dashboardInfo = listResponse.b.get(i);
                          String companyId = dashboardInfo.a("COMPANYID").i();
                          String companyName = dashboardInfo.a("COMPANYNAME").i();
                          report.companyNames.add(companyName);
                          report.companyIds.add(companyId);
                      }
                      report.listAdapter = new ArrayAdapter<>(report.getAppContext(),
                              android.R.layout.simple_list_item_multiple_choice, report.companyNames);
                      report.companyList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                      report.companyList.setAdapter(report.listAdapter);
                      // Always true at this point since "All" was just added; filter buttons
                      // become clickable once companies have loaded.
                      if (report.companyNames.size()>0){
                          report.applyButton.setClickable(true);
                          report.btnCompany.setClickable(true);
                          report.btnGroup.setClickable(true);
                      }
                      // Earlier choices are checked again first, and then "All" is checked only if
                      // every other row is checked.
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
          ce.printStackTrace();
      }
    }

    @Override
    public void a(b_2<c_2> call, Throwable t) {
        report.showLoading(false);
        report.showError(report.getAppContext().getString(R.string.oops_something_wrong_server));
    }
}
