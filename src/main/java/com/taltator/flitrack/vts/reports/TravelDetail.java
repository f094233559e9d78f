/*
 * Reads a vehicle id, vehicle number, speed unit and date range from the launching intent, shows
 * the vehicle number as the title and asks the API for that vehicle's travel detail summary over
 * the range. onCreate sets the layout and toolbar, then initViews attaches a TravelDetailAdapter
 * to the list before loadTravelDetails enqueues the request, whose response is handed to
 * TravelDetailCallback with this activity.
 */
package com.taltator.flitrack.vts.reports;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltator.flitrack.vts.adapters.TravelDetailAdapter;
import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.models.TravelItem;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;

public class TravelDetail extends BaseActivity {
    TextView noDataText;
    ProgressBar progressBar;
    ArrayList<TravelItem> travelItems;
    TravelDetailAdapter adapter;
    /**
     * Falls back to 1 when the launching intent carries no vehicleId extra.
     */
    private int vehicleId;
    /**
     * Overwritten from the intent; TravelSummaryReport formats both as dd-MM-yyyy HH:mm:ss, and
     * they go to the API unchanged.
     */
    private String fromDate = "", toDate = "";
    String speedUnit;

    private void loadTravelDetails() {
        // Without a network no request is made and only the no-internet message is shown.
        if (isNetworkAvailable()) {
            progressBar.setVisibility(View.VISIBLE);
            try {
                // The session's user and project ids are sent with the vehicle and range; enqueue
                // is asynchronous, so results arrive later through TravelDetailCallback.
                getApi().getTravelDetailSummary("getTravelDetailSummary", getSession().getUserId(), vehicleId, fromDate, toDate, "Open", "1229", "Overview", 0, getSession().getProjectId())
                        .enqueue(new TravelDetailCallback(this));
            } catch (Exception e) {
                // An exception while building or enqueuing the call is only printed, and the
                // progress bar shown above stays visible.
                e.printStackTrace();
            }
        } else {
            showNoInternet();
        }
    }

    private void initViews() {
        ListView travelDetailList = (ListView) findViewById(R.id.lv_TravelDetailList);
        progressBar = (ProgressBar) findViewById(R.id.pb_travelDetail);
        noDataText = (TextView) findViewById(R.id.tv_no_data);
        progressBar.setVisibility(View.VISIBLE);
        if (getIntent() != null) {
            vehicleId = getIntent().getIntExtra("vehicleId", 1);
            fromDate = getIntent().getStringExtra(AppConstants.FROM_DATE);
            toDate = getIntent().getStringExtra(AppConstants.TO_DATE);
            String vehicle = getIntent().getStringExtra("vehicleNumber");
            speedUnit = getIntent().getStringExtra(AppConstants.SPEED_UNIT);
            setVehicleTitle(vehicle);
        }
        // The adapter is attached before loading starts, so the list already has it when the
        // request is sent.
        adapter = new TravelDetailAdapter(this);
        travelDetailList.setAdapter(adapter);
        loadTravelDetails();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views by id.
        setContentView(R.layout.activity_travel_detail);
        travelItems = new ArrayList<>();
        setupToolbar();
        showBackButton();
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
