/*
 * Lists RF-ID reads for a date range. The range starts as midnight today up to now, and the report
 * loads once with mode "Open". The two date buttons edit the calendars through ReportDateListener.
 * Apply checks the range and reloads with mode "Filter". loadReport clears the list and shows the
 * spinner. The request runs on an IO thread, and RfIdReportCallback gets the result on the main
 * thread and fills the adapter, the no-data text or a server error.
 */
package com.taltator.flitrack.vts.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.taltator.flitrack.vts.adapters.RfIdAdapter;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.indiabesttrack.vts.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * RF-ID card reads on the user's vehicles for a date range (today so far at first, again on Apply).
 */
public class RfIdReport extends BaseFragment implements View.OnClickListener {

    Calendar fromCalendar, toCalendar;
    Button btnFromDate, btnToDate;
    SimpleDateFormat dateFormat;
    private SimpleDateFormat requestFormat;
    ProgressBar progressBar;
    TextView noDataView;
    RfIdAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rfid_report, container, false);
        ActionBar actionBar = ((AppCompatActivity) getHostActivity()).getSupportActionBar();
        if (actionBar != null) actionBar.setTitle(R.string.RF_ID_REPORT);
        btnFromDate = view.findViewById(R.id.btnFromDate);
        btnToDate = view.findViewById(R.id.btnToDate);
        progressBar = view.findViewById(R.id.progress_bar);
        noDataView = view.findViewById(R.id.tv_no_data);
        ListView list = view.findViewById(R.id.lv_alert);
        adapter = new RfIdAdapter(getHostActivity());
        list.setAdapter(adapter);
        btnFromDate.setOnClickListener(this);
        btnToDate.setOnClickListener(this);
        view.findViewById(R.id.btnApply).setOnClickListener(this);

        // Both calendars start at the current time. Only the start is then moved back to 00:00:00,
        // so the first load covers today so far.
        fromCalendar = AppUtils.getCalendar(getHostActivity());
        toCalendar = AppUtils.getCalendar(getHostActivity());
        // The fixed pattern is what the server request gets. The session-based dateFormat is used
        // only for the button labels; its line break puts the time under the date.
        requestFormat = AppUtils.getDateFormat(getHostActivity(), "dd-MM-yyyy HH:mm:ss");
        dateFormat = AppUtils.getDateFormat(getHostActivity(), getSession().getDateFormat() + "\n" + getSession().getTimeFormat());
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        btnFromDate.setText(dateFormat.format(fromCalendar.getTime()));
        btnToDate.setText(dateFormat.format(toCalendar.getTime()));
        loadReport("Open");
        return view;
    }

    /**
     * When offline, this returns before touching the list, so the previous rows stay on screen.
     * Otherwise it resets the view before the request, so stale rows never sit beside the loading
     * spinner.
     */
    private void loadReport(String mode) {
        if (!isOnline()) {
            showNoInternet();
            return;
        }
        // This is cleared here rather than in the callback so that a failed request leaves an
        // empty list, not the old range's rows.
        adapter.clear();
        noDataView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        getApiService().getRfIdReport("getRfIdReport", getSession().getUserId(),
                requestFormat.format(fromCalendar.getTime()), requestFormat.format(toCalendar.getTime()),
                mode, "0", "Overview", 0, getSession().getProjectId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RfIdReportCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Each date button gets a new listener bound to its own calendar and button. Apply reloads
        // only when AppUtils accepts the from/to pair; otherwise nothing is sent.
        switch (v.getId()) {
            case R.id.btnFromDate:
                ReportDateListener.show(getHostActivity(), new ReportDateListener(fromCalendar, btnFromDate, dateFormat), fromCalendar);
                break;
            case R.id.btnToDate:
                ReportDateListener.show(getHostActivity(), new ReportDateListener(toCalendar, btnToDate, dateFormat), toCalendar);
                break;
            case R.id.btnApply:
                if (AppUtils.isValidDateRange(getHostActivity(), fromCalendar, toCalendar)) {
                    loadReport("Filter");
                }
                break;
        }
    }
}
