/*
 * Shows the timed readings for one day of one object, chosen by tapping a row on
 * MasterTemperatureDetailActivity. onCreate reads the tapped item and the ids from the intent,
 * turns the item's millis into day-start and day-end strings, builds the table, and calls
 * loadSummary. DetailSummaryLoadCallback writes the response into tableAdapter. The day is fixed
 * for the life of the screen, and each open makes one request.
 */
package com.taltator.flitrack.vts.masterreport.temprature;

import android.os.Bundle;

import butterknife.ButterKnife;

import io.reactivex.schedulers.Schedulers;

import com.welratec.report.overview.FixTableLayout;
import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.masteradapter.TemperatureDetailTable;
import com.taltator.flitrack.vts.models.TemperatureDetailItem;
import com.taltator.flitrack.vts.models.TemperatureDetailSummaryItem;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;

public class MasterTemperatureDetailSummaryActivity extends BaseActivity {

    FixTableLayout fixTableLayout;

    /**
     * Package-private so that DetailSummaryLoadCallback can fill it. It is created before
     * loadSummary, which clears it.
     */
    TemperatureDetailTable tableAdapter;
    TemperatureDetailItem detailItem;
    /**
     * Set from AppUtils.getDayStart and getDayEnd on the item's millis, and passed to the request
     * unchanged.
     */
    private String fromDate;
    private String toDate;
    private String objectId;
    /**
     * Is 0 when the intent carries no port id extra.
     */
    int portId;

    /**
     * Always sends the Open tag and the range fixed in onCreate. It fetches on the io scheduler
     * and delivers on the main thread, so the callback can update views.
     */
    private void loadSummary() {
        showProgress(true);
        tableAdapter.clearData();
        getApiService().getTemperatureDetailSummary("getMobileTemperatureDetailSummary",
                getPreferenceHelper().getUserId(),
                objectId,
                portId,
                fromDate,
                toDate,
                "Open",
                "0",
                "Overview",
                0,
                getPreferenceHelper().getLanguage()
                )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DetailSummaryLoadCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temprature_detail_summary);
        ButterKnife.bind(this);
        setupToolbar();
        enableBackButton();
        if (getIntent().getExtras() != null) {
            detailItem = (TemperatureDetailItem) getIntent().getSerializableExtra(AppConstants.EXTRA_DETAIL_ITEM);
            // Both bounds come from the same item timestamp, so the request covers that item's
            // day.
            fromDate = AppUtils.getDayStart(detailItem.getMillis());
            toDate = AppUtils.getDayEnd(detailItem.getMillis());
            objectId = getIntent().getStringExtra(AppConstants.EXTRA_OBJECT_ID);
            portId = getIntent().getIntExtra(AppConstants.EXTRA_PORT_ID, 0);
            setToolbarTitle(detailItem.getDate());
        }

        // Must be built before loadSummary, because loadSummary clears it first.
        tableAdapter = new TemperatureDetailTable(
                fixTableLayout,
                TemperatureDetailSummaryItem.Companion.getTitleItems(this),
                new ArrayList<>(),
                getString(R.string.master_report_temprature_time)
        );

        loadSummary();

        // For the bound column, gives sortByColumn a comparator. Columns 0, 2, 3 and 5 compare
        // time, AC status, ignition status and location text ignoring case. Columns 1 and 4
        // compare temperature and speed as numbers.
        tableAdapter.setOnTextBindListener((column, textView, item) -> {
            tableAdapter.sortByColumn(column, (o1, o2) -> {
                switch (column) {
                    case 0: {
                        return ((TemperatureDetailSummaryItem)o1).getTime().compareToIgnoreCase(
                                ((TemperatureDetailSummaryItem)o2).getTime());
                    }
                    case 1: {
                        return Double.compare(((TemperatureDetailSummaryItem)o1).getTemperatureValue(),
                                ((TemperatureDetailSummaryItem)o2).getTemperatureValue());
                    }
                    case 2: {
                        return (((TemperatureDetailSummaryItem)o1).getAcStatus()).compareToIgnoreCase(
                               (((TemperatureDetailSummaryItem)o2).getAcStatus()));
                    }
                    case 3: {
                        return (((TemperatureDetailSummaryItem)o1).getIgnitionStatus()).compareToIgnoreCase(((TemperatureDetailSummaryItem)o2).getIgnitionStatus());
                    }
                    case 4: {
                        return Double.compare(((TemperatureDetailSummaryItem)o1).getSpeed(), ((TemperatureDetailSummaryItem)o2).getSpeed());
                    }
                    case 5: {
                        return (((TemperatureDetailSummaryItem)o1).getLocation()).compareToIgnoreCase((((TemperatureDetailSummaryItem)o2).getLocation()));
                    }
                }
                return -1;
            });
            return null;
        });

    }
}
