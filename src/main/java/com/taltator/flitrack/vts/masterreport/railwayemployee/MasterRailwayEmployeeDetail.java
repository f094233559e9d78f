/*
 * Activity that shows the stop-by-stop detail for one row of the railway employee summary.
 * onCreate binds views, reads the chosen summary item from the intent and builds a sortable table.
 * It then calls loadDetails, which queries the detail report on an IO thread. DetailLoadObserver
 * receives the response on the main thread and fills tableAdapter through its package-visible
 * field.
 */
package com.taltator.flitrack.vts.masterreport.railwayemployee;

import android.os.Bundle;
import android.util.Log;

import butterknife.ButterKnife;

import io.reactivex.schedulers.Schedulers;

import com.welratec.report.overview.FixTableLayout;
import com.welratec.report.overview.adapter.TableAdapter;
import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.models.RailwayEmployeeDetailItem;
import com.taltator.flitrack.vts.models.RailwayEmployeeSummaryItem;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;

public class MasterRailwayEmployeeDetail extends BaseActivity {

    FixTableLayout fixTableLayout;
    TableAdapter<RailwayEmployeeDetailItem> tableAdapter;
    private RailwayEmployeeSummaryItem selectedItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_fragment_master_detail);
        // Binding must run before the TableAdapter is built, because it assigns fixTableLayout,
        // which the adapter draws into.
        ButterKnife.bind(this);
        initToolbar();
        showBackButton();
        if (getIntent().getExtras() != null) {
            selectedItem = (RailwayEmployeeSummaryItem) getIntent().getSerializableExtra(AppConstants.EXTRA_REPORT_ITEM);
            setToolbarTitle(getString(R.string.RAILWAY_EMPLOYEE_DETAIL));
        }
        // The adapter starts with an empty list and rows arrive later from DetailLoadObserver. It
        // must exist before loadDetails, which clears it.
        tableAdapter = new TableAdapter<>(fixTableLayout, RailwayEmployeeDetailItem.Companion.getTitleItems(this), new ArrayList<>(), getString(R.string.master_report_stop_no));
        loadDetails();
        // Tapping a header cell sorts by that column. Stop number compares numerically, while
        // start time, duration, end time and location compare as strings ignoring case.
        tableAdapter.setOnTextBindListener((integer, s, view) -> {
            tableAdapter.sortByColumn(integer, (nextDayOverSpeedingItem, nextDayOverSpeedingItem2) -> {
                switch (integer) {
                    case 0:
                        return Integer.compare(nextDayOverSpeedingItem.getStopNo(), nextDayOverSpeedingItem2.getStopNo());
                    case 1:
                        return nextDayOverSpeedingItem.getStartTime().compareToIgnoreCase(nextDayOverSpeedingItem2.getStartTime());
                    case 2:
                        return nextDayOverSpeedingItem.getStopDuration().compareToIgnoreCase(nextDayOverSpeedingItem2.getStopDuration());
                    case 3:
                        return nextDayOverSpeedingItem.getEndTime().compareToIgnoreCase(nextDayOverSpeedingItem2.getEndTime());
                    case 4:
                        return nextDayOverSpeedingItem.getLocation().compareToIgnoreCase(nextDayOverSpeedingItem2.getLocation());
                }
                return -1;
            });
            return null;
        });

    }

    private void loadDetails() {
        if (isInternetAvailable()) {
            showProgress(true);
            tableAdapter.clearData();
            Log.e("detail data", selectedItem.getActualStartTime() + "\t" + selectedItem.getDetailEndTime());
            // The request is subscribed on the IO scheduler and observed on the main thread, so
            // the observer may touch views directly. The vehicle and the detail start and end
            // times all come from the selected summary item.
            getApiService().getMasterReportDetail("getRailwayEmployeeDetail", getSessionHelper().getUserId(), selectedItem.getVehicleId(), selectedItem.getDetailStartTime(),
                    selectedItem.getDetailEndTime(), "Open", "2570", "Overview", getSessionHelper().getProjectId(), 0)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new DetailLoadObserver(this));

        } else
            showNoInternetMessage();
    }
}
