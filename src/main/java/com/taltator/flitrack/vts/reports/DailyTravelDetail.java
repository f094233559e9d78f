/*
 * Activity showing a vehicle's daily travel rows for a chosen date range. onCreate reads vehicleId
 * and vehicleNo from the intent, sets fromCalendar to 00:00:00 of the current day and requests the
 * report with action "Open". The Apply button re-requests with "Filter" only after
 * validateDateRange passes. Two inner listeners write picked dates into the calendars and relabel
 * the buttons, replies go to DailyTravelDetailCallback, and tapping a row opens StoppageMap at
 * that row's coordinates.
 */
package com.taltator.flitrack.vts.reports;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.taltator.flitrack.vts.adapters.DailyTravelAdapter;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.main.StoppageMap;
import com.taltator.flitrack.vts.models.DailyTravelItem;
import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;
import com.taltator.flitrack.vts.slideDatePicker.SlideDatePicker;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.indiabesttrack.vts.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DailyTravelDetail extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Defaults to 0 when the intent has no "vehicleId" extra.
     */
    private int vehicleId;
    private Context context;
    TextView noDataView;
    DailyTravelAdapter reportAdapter;
    ProgressBar progressBar;
    private Button fromDateButton;
    private Button toDateButton;

    private Calendar fromCalendar;
    private Calendar toCalendar;

    /**
     * dateTimeFormat builds the request strings, such as "05-03-2021 00:00:00"; dateFormat builds
     * two-line button labels from the session's date and time formats.
     */
    private SimpleDateFormat dateTimeFormat;
    private SimpleDateFormat dateFormat;

    private FromDateListener fromDateListener;
    private ToDateListener toDateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_travel_detail);
        context = this;
        // Created before the list view is set up, so setAdapter below receives a ready adapter.
        reportAdapter = new DailyTravelAdapter(this,false);

        Toolbar myChildToolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(myChildToolbar);
        initLanguage();
        initTheme();
        noDataView = (TextView) findViewById(R.id.tv_no_data);
        progressBar = (ProgressBar) findViewById(R.id.pb_report_detail);
        ListView listView = (ListView) findViewById(R.id.lv_report);
        listView.setOnItemClickListener(this);
        listView.setAdapter(reportAdapter);

        Intent intent = getIntent();
        vehicleId = intent.getIntExtra("vehicleId", 0);
        String vehicleNo = intent.getStringExtra("vehicleNo");

        fromDateButton = (Button) findViewById(R.id.btnFromDate);
        toDateButton = (Button) findViewById(R.id.btnToDate);

        Button button = (Button) findViewById(R.id.btnApply);
        button.setOnClickListener(this);

        toDateButton.setOnClickListener(this);

        fromDateButton.setOnClickListener(this);

        setVehicleTitle(vehicleNo);

        fromCalendar = AppUtils.getCalendar(this);
        toCalendar = AppUtils.getCalendar(this);
        dateTimeFormat = AppUtils.getDateFormat(this, "dd-MM-yyyy HH:mm:ss");
        dateFormat = AppUtils.getDateFormat(this, getSession().getDateFormat() + "\n" + getSession().getTimeFormat());
        // Only hour, minute and second are zeroed; any milliseconds from getCalendar remain.
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        toDateButton.setText(dateFormat.format(toCalendar.getTime()));
        fromDateButton.setText(dateFormat.format(fromCalendar.getTime()));
        fromDateListener = new FromDateListener();
        toDateListener = new ToDateListener();

        // The first load uses the default range and skips validateDateRange.
        loadReport("Open");
    }

    private class FromDateListener extends DatePickerListener {

        @Override
        public void onDateSet(Date date) {
            // setTime replaces the whole instant, including the time of day the picker returns.
            fromCalendar.setTime(date);
            fromDateButton.setText(dateFormat.format(fromCalendar.getTime()));
        }
    }

    private class ToDateListener extends DatePickerListener {

        @Override
        public void onDateSet(Date date) {
            toCalendar.setTime(date);
            toDateButton.setText(dateFormat.format(toCalendar.getTime()));
        }
    }

    private void loadReport(String actionType) {
        // Old rows are removed before the call, so they are gone even if the request fails.
        reportAdapter.clear();
        String fromDate = dateTimeFormat.format(fromCalendar.getTime());
        String toDate = dateTimeFormat.format(toCalendar.getTime());
        progressBar.setVisibility(View.VISIBLE);
        // The arguments are the request name, the session company id, the vehicle, the formatted
        // range, the action type, three fixed values passed as-is, and the session user id.
        getApiService().
                request("getDailyTravelDetail", getSession().getCompanyId(), vehicleId, fromDate, toDate, actionType,
                        "1378", "Overview", 0, getSession().getUserId())
                .enqueue(new DailyTravelDetailCallback(this));
    }

    /**
     * Returns true only for a non-negative range of at most seven whole days, and shows a message
     * in every other case.
     */
    public boolean validateDateRange() {
        long startDate = fromCalendar.getTimeInMillis();
        long endDate = toCalendar.getTimeInMillis();
        long dateDiff = (endDate - startDate);
        long minutes = dateDiff / (60 * 1000);
        // Integer division truncates: 7 days 23 hours gives day 7 and passes, while exactly 8 days
        // gives 8 and fails; a negative gap under one minute truncates to 0 minutes and is not
        // reported.
        long day = dateDiff / (24 * 60 * 60 * 1000);
        if (minutes < 0) {
            AppUtils.showMessage(context, getString(R.string.to_date_must_be_grater_then_from_date));
        } else if (day > 7) {
            AppUtils.showMessage(context, getString(R.string.date_difference_not_allow_more_then_seven_day));
        } else return true;
        return false;
    }

    @Override
    public void onClick(View v) {
        // Both date buttons build the same picker and differ only in the listener and the start
        // date; the selectable range runs from AppUtils.getMinDate to the current calendar time.
        SlideDatePicker.Builder builder;
        switch (v.getId()) {
            case R.id.btnFromDate:
                builder = new SlideDatePicker.Builder(getSupportFragmentManager());
                builder.setListener(fromDateListener);
                builder.setDate(fromCalendar.getTime());
                builder.setMode(1);
                builder.setMinDate(AppUtils.getMinDate(this));
                builder.setMaxDate(AppUtils.getCalendar(this).getTime());
                builder.setColor(Color.parseColor("#1B9FCF"));
                builder.build().show();
                break;
            case R.id.btnToDate:
                builder = new SlideDatePicker.Builder(getSupportFragmentManager());
                builder.setListener(toDateListener);
                builder.setDate(toCalendar.getTime());
                builder.setMode(1);
                builder.setMinDate(AppUtils.getMinDate(this));
                builder.setMaxDate(AppUtils.getCalendar(this).getTime());
                builder.setColor(Color.parseColor("#1B9FCF"));
                builder.build().show();
                break;
            case R.id.btnApply:
                // When validation fails, validateDateRange has already shown its message, and the
                // report is left as is.
                if (validateDateRange()) {
                    loadReport("Filter");
                }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter directly, and the cast expects every item to be a
        // DailyTravelItem.
        DailyTravelItem item = (DailyTravelItem) reportAdapter.getItem(position);
        Intent intent = new Intent(this, StoppageMap.class);
        intent.putExtra("vehicleNo", item.getVehicleNumber());
        intent.putExtra("latitude", item.getLatlng().latitude);
        intent.putExtra("longitude", item.getLatlng().longitude);
        startActivity(intent);
    }

}
