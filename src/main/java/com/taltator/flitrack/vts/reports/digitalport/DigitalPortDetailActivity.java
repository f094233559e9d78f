/*
 * Shows each switching of one digital port of one vehicle. The vehicle, the port and the range
 * come from the intent, and the range is given as epoch milliseconds. onCreate shows a loading
 * dialog and sends one "Open" request on an IO thread, and DigitalPortDetailCallback receives the
 * result on the main thread. loadPoints builds one DigitalPortListView per item, giving each row
 * how long the port stayed closed before the next item's on time, worked out by gap.
 */
package com.taltator.flitrack.vts.reports.digitalport;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.models.DigitalPortDetailItemNew;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.flitrack.vts.widgets.LoadingDialog;
import com.taltator.indiabesttrack.vts.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * The switchings of one digital port of one vehicle in the range chosen on the summary, one row each.
 */
public class DigitalPortDetailActivity extends BaseActivity {

    LoadingDialog progressDialog;
    ArrayList<DigitalPortDetailItemNew> portItems;
    private LinearLayout portList;
    private TextView tvNoData;
    private SimpleDateFormat requestFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_port_detail);
        setupToolbar();
        portList = findViewById(R.id.ll_port_list);
        tvNoData = findViewById(R.id.tv_no_data);
        // The title joins the vehicle number and the port name from the intent.
        setToolbarTitle(getIntent().getStringExtra("vehicleNo") + " - " + getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_events)).setText(getIntent().getStringExtra("events"));

        requestFormat = AppUtils.getSimpleDateFormat(this, "dd-MM-yyyy HH:mm:ss");
        progressDialog = new LoadingDialog(this, R.style.CustomDialogTheme);
        progressDialog.show();
        // The user id is stored as a string in the session and is turned into an integer for this
        // call. The range extras are long milliseconds, which SimpleDateFormat formats as a
        // Number. A missing extra defaults to 0, which is the epoch.
        getApiService().getDigitalPortDetail("getDigitalPortDetail", Integer.valueOf(getSession().getUserId()),
                getIntent().getIntExtra("vehicleId", 0), getIntent().getIntExtra("portNo", 0),
                requestFormat.format(getIntent().getLongExtra(AppConstants.FROM_DATE, 0)),
                requestFormat.format(getIntent().getLongExtra(AppConstants.TO_DATE, 0)),
                "Open", "1285", "Overview", 0, getSession().getProjectId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DigitalPortDetailCallback(this));
    }

    void loadPoints(ArrayList<DigitalPortDetailItemNew> items) {
        // The old rows are removed first, so calling this again replaces the list instead of
        // adding to it.
        portList.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            DigitalPortListView row = new DigitalPortListView(this);
            // The closed time pairs this item's off time with the next item's on time, so it
            // depends on the items being in time order. The last item has no next one and shows
            // "--".
            String closedFor = i + 1 < items.size() ? gap(items.get(i).getOffTime(), items.get(i + 1).getOnTime()) : "--";
            row.show(items.get(i), closedFor);
            portList.addView(row);
        }
    }

    /** The time between two moments of the request format as "1h 05m", or "--" when one can't be read. */
    private String gap(String from, String to) {
        try {
            // Both strings are read with the request pattern. The millisecond difference divided
            // by 60000 gives whole minutes, and the remainder is dropped. For example, off at
            // 10:00:00 and the next on at 11:05:30 gives 65 minutes, shown as "1h 05m".
            long minutes = (requestFormat.parse(to).getTime() - requestFormat.parse(from).getTime()) / 60000;
            return String.format(java.util.Locale.ENGLISH, "%dh %02dm", minutes / 60, minutes % 60);
        } catch (ParseException | NullPointerException e) {
            return "--";
        }
    }

    public void showError() {
        tvNoData.setText(R.string.oops_something_wrong_server);
        tvNoData.setVisibility(View.VISIBLE);
    }
}
