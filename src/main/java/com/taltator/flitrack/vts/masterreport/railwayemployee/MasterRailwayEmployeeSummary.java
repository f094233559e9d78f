/*
 * Fragment that lists a railway employee summary for a date range and lets the user search, sort
 * and open a row's details. The range lives in two calendars, fromDate and toDate; the picker
 * listeners update them in place, and loadSummary formats them into the request. Each response
 * goes to SummaryLoadObserver, which fills tableAdapter and reapplies searchText. Typing in the
 * search box filters the loaded rows locally without a new request. Tapping a row that has both
 * detail times opens MasterRailwayEmployeeDetail.
 */
package com.taltator.flitrack.vts.masterreport.railwayemployee;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welratec.report.overview.FixTableLayout;
import com.welratec.report.overview.adapter.TableAdapter;
import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.models.RailwayEmployeeSummaryItem;
import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;
import com.taltator.flitrack.vts.slideDatePicker.SlideDatePicker;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.indiabesttrack.vts.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public class MasterRailwayEmployeeSummary extends BaseFragment implements View.OnClickListener, TextWatcher {


    FixTableLayout fixTableLayout;

    Button btnFromDate;

    Button btnToDate;

    Button btnApply;

    EditText edSearch;

    private Unbinder unbinder;

    TableAdapter<RailwayEmployeeSummaryItem> tableAdapter;

    /**
     * SummaryLoadObserver sets this when a request is subscribed, and onDestroyView disposes it so
     * a pending response stops being delivered.
     */
    io.reactivex.disposables.Disposable disposable;
    /**
     * Lowercased copy of the search box, kept so that a reload can refilter its new rows. It stays
     * null until the first text change.
     */
    String searchText;
    Calendar fromDate, toDate;
    private DatePickerListener fromDateListener;
    private DatePickerListener toDateListener;
    /**
     * Formats button text as the session's date format, a line break, then the time format, so
     * each date button shows the date above the time.
     */
    SimpleDateFormat dateFormat;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

        // The views are already released at this point, so disposing the stored subscription keeps
        // a late response from reaching the observer.
        if (disposable != null)
            disposable.dispose();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lay_fragment_master_summary, container, false);
        // Views must be bound before initDates, which writes button text, and before the adapter
        // uses fixTableLayout.
        unbinder = ButterKnife.bind(this, view);

        setToolbarTitle(getString(R.string.RAILWAY_EMPLOYEE_REPORT));
        initDates();
        edSearch.addTextChangedListener(this);
        tableAdapter = new TableAdapter<>(fixTableLayout, RailwayEmployeeSummaryItem.Companion.getTitleItems(getActivityContext()), new ArrayList<>(), getResources().getString(R.string.master_report_employee_name));
        // The first load asks for status "Open" over the default range from initDates; Apply later
        // reloads with "Filter".
        loadSummary("Open");
        // The search filter matches against each row's employee name.
        tableAdapter.addFilterConsumers(RailwayEmployeeSummaryItem::getEmployeeName);
        // Tapping a header sorts by that column. Name, device, route, status, start time, start
        // and end points, and visited and non-visited points compare as strings ignoring case.
        // Kilometres, average speed and stoppage count compare numerically.
        tableAdapter.setOnTextBindListener((integer, s, view1) -> {
            tableAdapter.sortByColumn(integer, (nextDayOverSpeedingItem, nextDayOverSpeedingItem2) -> {
                switch (integer) {
                    case 0:
                        return nextDayOverSpeedingItem.getEmployeeName().compareToIgnoreCase(nextDayOverSpeedingItem2.getEmployeeName());
                    case 1:
                        return nextDayOverSpeedingItem.getDeviceName().compareToIgnoreCase(nextDayOverSpeedingItem2.getDeviceName());
                    case 2:
                        return nextDayOverSpeedingItem.getRouteName().compareToIgnoreCase(nextDayOverSpeedingItem2.getRouteName());
                    case 3:
                        return nextDayOverSpeedingItem.getStatus().compareToIgnoreCase(nextDayOverSpeedingItem2.getStatus());
                    case 4:
                        return nextDayOverSpeedingItem.getActualStartTime().compareToIgnoreCase(nextDayOverSpeedingItem2.getActualStartTime());
                    case 5:
                        return nextDayOverSpeedingItem.getStartPoint().compareToIgnoreCase(nextDayOverSpeedingItem2.getStartPoint());
                    case 6:
                        return nextDayOverSpeedingItem.getEndPoint().compareToIgnoreCase(nextDayOverSpeedingItem2.getEndPoint());
                    case 7:
                        return Double.compare(nextDayOverSpeedingItem.getActualTotalKm(), nextDayOverSpeedingItem2.getActualTotalKm());
                    case 8:
                        return Double.compare(nextDayOverSpeedingItem.getAvgSpeed(), nextDayOverSpeedingItem2.getAvgSpeed());
                    case 9:
                        return Double.compare(nextDayOverSpeedingItem.getStoppageCount(), nextDayOverSpeedingItem2.getStoppageCount());
                    case 10:
                        return nextDayOverSpeedingItem.getVisitedPoint().compareToIgnoreCase(nextDayOverSpeedingItem2.getVisitedPoint());
                    case 11:
                        return nextDayOverSpeedingItem.getNonVisitedPoint().compareToIgnoreCase(nextDayOverSpeedingItem2.getNonVisitedPoint());
                }
                return -1;
            });
            return null;
        });

        tableAdapter.setOnRowClickListener((integer, view1) -> {
            // The chosen item goes to MasterRailwayEmployeeDetail as its report item, along with
            // the current from and to calendars.
            RailwayEmployeeSummaryItem item = tableAdapter.getItem(integer);
            // The detail screen needs both detail times; "--" marks a missing one
            if (!item.getDetailStartTime().equals("--") && !item.getDetailEndTime().equals("--"))
                startActivity(new Intent(getActivityContext(), MasterRailwayEmployeeDetail.class).putExtra(AppConstants.EXTRA_REPORT_ITEM, item).putExtra(AppConstants.EXTRA_FROM_DATE, fromDate).putExtra(AppConstants.EXTRA_TO_DATE, toDate));
            else
                showMessage(getActivityContext().getString(R.string.no_data_avail));
            return null;
        });

        return view;
    }

    /**
     * Sends the summary request for the current range, with both calendars formatted as
     * day-month-year and 24-hour time; for example, the default from date carries a time of
     * 00:00:00. Without a connection it only shows the no-internet message and leaves the old rows
     * in place.
     */
    private void loadSummary(String status) {
        if (isInternetAvailable()) {
            showProgress(true);
            // Old rows are dropped before the request, so a failed load leaves an empty table
            // behind the no-data message.
            tableAdapter.clearData();
            getApiService().getMasterReportSummary("getRailwayEmployeeSummary", getSessionHelper().getUserId(), AppUtils.formatDate("dd-MM-yyyy HH:mm:ss", fromDate.getTimeInMillis()), AppUtils.formatDate("dd-MM-yyyy HH:mm:ss", toDate.getTimeInMillis()), status, "2569", "Overview", getSessionHelper().getProjectId(), 0)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new SummaryLoadObserver(this));

        } else
            showNoInternetMessage();
    }

    /**
     * Sets the default range from midnight of the current day to the current time. The formatter
     * is built before the button text is written, and the listeners are wired last.
     */
    private void initDates() {
        fromDate = AppUtils.getCurrentCalendar(getActivityContext());
        toDate = AppUtils.getCurrentCalendar(getActivityContext());
        dateFormat = AppUtils.getDateFormatter(getActivityContext(), getSessionHelper().getDateFormat() + "\n" + getSessionHelper().getTimeFormat());

        fromDate.set(Calendar.SECOND, 0);
        fromDate.set(Calendar.MINUTE, 0);
        fromDate.set(Calendar.HOUR_OF_DAY, 0);

        btnFromDate.setText(dateFormat.format(fromDate.getTime()));
        btnToDate.setText(dateFormat.format(toDate.getTime()));

        // These listeners hold this fragment and write into fromDate and toDate directly, so both
        // calendars must exist before any picker opens.
        toDateListener = new ToDateSelectListener(this);
        fromDateListener = new FromDateSelectListener(this);

        btnFromDate.setOnClickListener(this);
        btnToDate.setOnClickListener(this);
        btnApply.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager;
        SlideDatePicker.Builder builder;
        switch (v.getId()) {
            case R.id.btnApply:
                // Clearing the search runs onTextChanged, which resets the filter on empty text, so
                // searchText is empty before the reload.
                edSearch.setText("");
                // Apply reloads only when AppUtils accepts the range; otherwise no request is
                // sent.
                if (AppUtils.isValidDateRange(fromDate, toDate, getActivityContext())) {
                    AppUtils.hideKeyboard(getActivityContext(), edSearch);
                    loadSummary("Filter");
                }
                break;
            // Both pickers open at the date they edit and cap selection at the current time, so
            // neither end of the range can lie in the future.
            case R.id.btnFromDate:
                fragmentManager = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
                builder = new SlideDatePicker.Builder(fragmentManager);
                builder.setListener(fromDateListener);
                builder.setInitialDate(fromDate.getTime());
                builder.setTheme(1);
                builder.setIs24HourTime(AppUtils.is24HourFormat(getActivity()));
                builder.setMaxDate(AppUtils.getCurrentCalendar(getActivityContext()).getTime());
                builder.setIndicatorColor(Color.parseColor("#1B9FCF"));
                builder.build().show();
                break;
            case R.id.btnToDate:
                fragmentManager = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
                builder = new SlideDatePicker.Builder(fragmentManager);
                builder.setListener(toDateListener);
                builder.setInitialDate(toDate.getTime());
                builder.setTheme(1);
                builder.setIs24HourTime(AppUtils.is24HourFormat(getActivity()));
                builder.setMaxDate(AppUtils.getCurrentCalendar(getActivityContext()).getTime());
                builder.setIndicatorColor(Color.parseColor("#1B9FCF"));
                builder.build().show();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Lowercasing with an English locale keeps the match independent of the device
            // language's case rules.
            String text = searchText = edSearch.getText().toString().toLowerCase(Locale.ENGLISH);
            // An empty search filters too, so clearing the box shows all rows again.
            tableAdapter.getFilter().filter(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
