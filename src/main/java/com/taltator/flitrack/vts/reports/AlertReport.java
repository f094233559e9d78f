/*
 * Sets a date range, requests the alerts in it and lists them. onCreate sets the range and asks in
 * Open mode. The date buttons open pickers on the two calendars, and Apply asks again in Filter
 * mode once the range passes the check. The request runs on an IO thread, and AlertReportCallback,
 * on the main thread, fills the adapter or the no-data text. The callback also stores its
 * Disposable here so onDestroy can cancel a request still running.
 */
package com.taltator.flitrack.vts.reports;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltator.flitrack.vts.adapters.AlertReportAdapter;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.main.AlertMap;
import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.indiabesttrack.vts.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Alerts of the user's vehicles between a start and an end date (today so far at first); tapping an alert shows
 * it on the map.
 */
public class AlertReport extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * The only copy of the range: shown in the two date views and formatted into every request.
     */
    Calendar startCalendar, endCalendar;
    TextView startDateView, endDateView, noDataView;
    SimpleDateFormat dateFormat;
    /**
     * Fixed pattern dd-MM-yyyy HH:mm:ss for requests, independent of the user's display format
     * held in dateFormat.
     */
    private SimpleDateFormat requestFormat;
    private DatePickerListener startDateListener, endDateListener;
    ProgressBar progressBar;
    AlertReportAdapter adapter;
    /**
     * Set by AlertReportCallback.onSubscribe, not here, and it refers to the latest request only.
     */
    Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_report);
        setupToolbar();
        setToolbarTitle(getString(R.string.alert_report));

        startDateView = findViewById(R.id.btnFromDate);
        endDateView = findViewById(R.id.btnToDate);
        noDataView = findViewById(R.id.tv_no_data);
        progressBar = findViewById(R.id.progress_bar);
        ListView alertList = findViewById(R.id.lv_alert);
        adapter = new AlertReportAdapter(this);
        alertList.setAdapter(adapter);
        alertList.setOnItemClickListener(this);
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        findViewById(R.id.btnApply).setOnClickListener(this);

        startCalendar = AppUtils.getCalendar(this);
        endCalendar = AppUtils.getCalendar(this);
        requestFormat = AppUtils.getDateFormat(this, "dd-MM-yyyy HH:mm:ss");
        // The display pattern puts the user's time format on a second line, so each date button
        // shows the date above the time.
        dateFormat = AppUtils.getDateFormat(this, getSession().getDateFormat() + "\n" + getSession().getTimeFormat());
        // Hours, minutes and seconds are zeroed. Milliseconds remain, but requestFormat stops at
        // seconds, so the request still says 00:00:00.
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        startDateView.setText(dateFormat.format(startCalendar.getTime()));
        endDateView.setText(dateFormat.format(endCalendar.getTime()));
        startDateListener = new AlertStartDateListener(this);
        endDateListener = new AlertEndDateListener(this);

        // The first load uses mode Open; later loads from Apply use Filter.
        loadAlerts("Open");
    }

    private void loadAlerts(String mode) {
        // With no network, the current list stays as it was and nothing is requested.
        if (!isNetworkAvailable()) {
            showNoInternet();
            return;
        }
        // Clearing first means a failed or empty reply leaves an empty list, not the previous
        // range's alerts.
        adapter.clear();
        noDataView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Both ends are sent in requestFormat, so the start reads as its day followed by 00:00:00.
        // subscribeOn moves the call off the UI thread, and observeOn brings the reply back to it,
        // which the callback needs because it touches views.
        getApiService().getAlertReport("getAlertReport", getSession().getUserId(),
                requestFormat.format(startCalendar.getTime()), requestFormat.format(endCalendar.getTime()),
                mode, "1212", "Overview", 0, getSession().getProjectId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlertReportCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFromDate:
                ReportDateListener.show(this, startDateListener, startCalendar);
                break;
            case R.id.btnToDate:
                ReportDateListener.show(this, endDateListener, endCalendar);
                break;
            case R.id.btnApply:
                // Nothing is requested when AppUtils.isValidDateRange rejects the pair, and the
                // current list then stays.
                if (AppUtils.isValidDateRange(this, startCalendar, endCalendar)) {
                    loadAlerts("Filter");
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the tapped alert under the key data, which AlertMap must read under the same key.
        startActivity(new Intent(this, AlertMap.class).putExtra("data", adapter.getItem(position)));
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops the callback from touching views of a destroyed activity.
        // It is null when no request was ever subscribed, for example when offline at start.
        if (disposable != null) disposable.dispose();
        super.onDestroy();
    }
}
