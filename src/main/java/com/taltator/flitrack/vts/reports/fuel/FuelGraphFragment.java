/*
 * Fuel graph for one vehicle. Opening the screen sets the range to today so far and fetches the
 * user's vehicles, and FuelVehicleCallback receives that list. loadGraph sends the chosen
 * vehicle's id and range on an IO thread, and FuelGraphCallback calls showGraph with the readings.
 * showGraph plots litres against hours since the first reading and writes the first, last, lowest
 * and highest level under the chart. The date buttons edit the calendars through
 * ReportDateListener, and Apply reloads with mode "Filter" once the range is accepted.
 */
package com.taltator.flitrack.vts.reports.fuel;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.models.FuelGraphItem;
import com.taltator.flitrack.vts.reports.ReportDateListener;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.indiabesttrack.vts.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Fuel level of one vehicle over a date range: a line of litres against hours from the first reading, and the
 * first, last, lowest and highest level.
 */
public class FuelGraphFragment extends BaseFragment implements View.OnClickListener {

    /**
     * loadGraph looks up vehicleIds by the spinner's selected position, so these lists must stay
     * in the same order as the spinner entries.
     */
    final ArrayList<Integer> vehicleIds = new ArrayList<>();
    final ArrayList<String> vehicleNumbers = new ArrayList<>();
    Spinner spVehicle;
    Button btnFromDate, btnToDate;
    LineChart fuelChart;
    TextView tvNoData, tvFuelSummary;
    ProgressBar progressBar;
    Calendar fromCalendar, toCalendar;
    SimpleDateFormat dateFormat;
    private SimpleDateFormat requestFormat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fuel_graph, container, false);
        ActionBar actionBar = ((AppCompatActivity) getHostActivity()).getSupportActionBar();
        if (actionBar != null) actionBar.setTitle(R.string.FUEL_GRAPH);
        spVehicle = view.findViewById(R.id.sp_vehicle);
        btnFromDate = view.findViewById(R.id.btnFromDate);
        btnToDate = view.findViewById(R.id.btnToDate);
        fuelChart = view.findViewById(R.id.fuel_chart);
        tvNoData = view.findViewById(R.id.tv_no_data);
        tvFuelSummary = view.findViewById(R.id.tv_fuel_summary);
        progressBar = view.findViewById(R.id.progress_bar);
        btnFromDate.setOnClickListener(this);
        btnToDate.setOnClickListener(this);
        view.findViewById(R.id.btnApply).setOnClickListener(this);

        fromCalendar = AppUtils.getCalendar(getHostActivity());
        toCalendar = AppUtils.getCalendar(getHostActivity());
        requestFormat = AppUtils.getDateFormat(getHostActivity(), "dd-MM-yyyy HH:mm:ss");
        dateFormat = AppUtils.getDateFormat(getHostActivity(), getSession().getDateFormat() + "\n" + getSession().getTimeFormat());
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        btnFromDate.setText(dateFormat.format(fromCalendar.getTime()));
        btnToDate.setText(dateFormat.format(toCalendar.getTime()));

        // No graph is requested here; this only fetches the vehicle list. When offline, the
        // spinner stays empty and loadGraph returns early.
        if (isOnline()) {
            progressBar.setVisibility(View.VISIBLE);
            getApiClient().getDashboardData("getVehicleList", getSession().getUserId(), "Open", "0", "Overview", 0,
                    getSession().getCompanyId()).enqueue(new FuelVehicleCallback(this));
        } else {
            showNoInternet();
        }
        return view;
    }

    void loadGraph(String mode) {
        // With no selection the position is negative and vehicleIds cannot be read, so nothing is
        // sent.
        if (spVehicle.getSelectedItemPosition() < 0) return;
        if (!isOnline()) {
            showNoInternet();
            return;
        }
        // The previous chart and summary are cleared before the request, so a failed or empty
        // reply does not leave the old vehicle's graph on screen.
        fuelChart.clear();
        tvFuelSummary.setText("");
        tvNoData.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        getApiService().getFuelGraph("getFuelGraph", getSession().getUserId(), vehicleIds.get(spVehicle.getSelectedItemPosition()),
                requestFormat.format(fromCalendar.getTime()), requestFormat.format(toCalendar.getTime()),
                mode, "0", "Overview", 0, getSession().getProjectId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FuelGraphCallback(this));
    }

    void showGraph(ArrayList<FuelGraphItem> readings) {
        ArrayList<Entry> entries = new ArrayList<>();
        // These start at the extremes, so the first reading always replaces both. Together with
        // the first-reading lookup, this needs at least one reading, which FuelGraphCallback
        // ensures.
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        long start = readings.get(0).getTime();
        for (FuelGraphItem reading : readings) {
            // The x value is hours since the first reading, taking times as milliseconds as the
            // division by 3600000 implies. A reading 5,400,000 ms after the first is plotted at x
            // = 1.5. The first reading is always at x = 0.
            entries.add(new Entry((reading.getTime() - start) / 3600000f, (float) reading.getFuel()));
            min = Math.min(min, reading.getFuel());
            max = Math.max(max, reading.getFuel());
        }
        // The chart legend shows the selected spinner label.
        LineDataSet dataSet = new LineDataSet(entries, (String) spVehicle.getSelectedItem());
        dataSet.setColor(Color.parseColor("#1B9FCF"));
        fuelChart.setData(new LineData(dataSet));
        fuelChart.invalidate();
        // The summary's first and last values are the first and last readings as received, not the
        // lowest and highest. The minimum and maximum come from the loop above.
        tvFuelSummary.setText(String.format(Locale.ENGLISH, "%.1f l -> %.1f l (min %.1f l, max %.1f l)",
                readings.get(0).getFuel(), readings.get(readings.size() - 1).getFuel(), min, max));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFromDate:
                ReportDateListener.show(getHostActivity(), new ReportDateListener(fromCalendar, btnFromDate, dateFormat), fromCalendar);
                break;
            case R.id.btnToDate:
                ReportDateListener.show(getHostActivity(), new ReportDateListener(toCalendar, btnToDate, dateFormat), toCalendar);
                break;
            case R.id.btnApply:
                if (AppUtils.isValidDateRange(getHostActivity(), fromCalendar, toCalendar)) {
                    loadGraph("Filter");
                }
                break;
        }
    }
}
