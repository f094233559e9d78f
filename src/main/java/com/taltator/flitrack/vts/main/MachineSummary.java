/*
 * Screen holding two date buttons and a MachineReport fragment. onCreate sets the range from
 * midnight today to now, shows both ends on the buttons, attaches the fragment and loads it
 * straight away. The date buttons open pickers bound to the same Calendar objects, and Apply
 * reloads the fragment with those calendars only when the range passes validation.
 */
package com.taltator.flitrack.vts.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.reports.MachineReport;
import com.taltator.flitrack.vts.reports.ReportDateListener;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.indiabesttrack.vts.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Machine summary: a date range above the machine report, which loads the working / idle / inactive hours of
 * every vehicle for the range (today so far at first, again on Apply).
 */
public class MachineSummary extends BaseActivity implements View.OnClickListener {

    Calendar fromCalendar, toCalendar;
    Button btnFromDate, btnToDate;
    SimpleDateFormat dateFormat;
    MachineReport machineReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machine_summary);
        setupToolbar();
        btnFromDate = findViewById(R.id.btnFromDate);
        btnToDate = findViewById(R.id.btnToDate);
        btnFromDate.setOnClickListener(this);
        btnToDate.setOnClickListener(this);
        findViewById(R.id.btnApply).setOnClickListener(this);

        // Each end gets its own Calendar, so moving one end never moves the other.
        fromCalendar = AppUtils.getCalendar(this);
        toCalendar = AppUtils.getCalendar(this);
        // Date and time are joined with a newline, so each button shows the date over the time.
        dateFormat = AppUtils.getDateFormat(this, getSession().getDateFormat() + "\n" + getSession().getTimeFormat());
        // Only hour, minute and second are zeroed, so the start is today's midnight plus whatever
        // milliseconds the clock had.
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        btnFromDate.setText(dateFormat.format(fromCalendar.getTime()));
        btnToDate.setText(dateFormat.format(toCalendar.getTime()));

        machineReport = MachineReport.newInstance();
        // commitNow attaches the fragment synchronously, so it is in place before loadReport is
        // called on the next line.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_machine, machineReport).commitNow();
        machineReport.loadReport(fromCalendar, toCalendar, "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFromDate:
                // The listener gets the same calendar and button that are used for display and for
                // Apply, so a picked date is what the next Apply sends.
                ReportDateListener.show(this, new ReportDateListener(fromCalendar, btnFromDate, dateFormat), fromCalendar);
                break;
            case R.id.btnToDate:
                ReportDateListener.show(this, new ReportDateListener(toCalendar, btnToDate, dateFormat), toCalendar);
                break;
            case R.id.btnApply:
                // If the range is rejected, nothing is reloaded and the fragment keeps its last
                // result.
                if (AppUtils.isValidDateRange(this, fromCalendar, toCalendar)) {
                    machineReport.loadReport(fromCalendar, toCalendar, "");
                }
                break;
        }
    }
}
