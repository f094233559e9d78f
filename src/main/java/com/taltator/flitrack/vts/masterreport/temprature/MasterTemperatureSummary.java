/*
 * Lists per-object temperature summaries for a chosen range, filters them by the text typed in
 * edSearch, and opens MasterTemperatureDetailActivity for a tapped object. onCreateView binds the
 * views, runs initViews to set up the range and pickers, builds reportTable, and starts loadData;
 * SummaryLoadCallback handles the response. The picker listeners write back into fromCalendar,
 * toCalendar and the buttons. Apply re-validates the range and reloads, and each keystroke reruns
 * the table filter.
 */
package com.taltator.flitrack.vts.masterreport.temprature;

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
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welratec.report.overview.FixTableLayout;
import com.welratec.report.overview.adapter.TableAdapter;
import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.models.TemperatureSummaryItem;
import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;
import com.taltator.flitrack.vts.slideDatePicker.SlideDatePicker;
import com.taltator.flitrack.vts.widgets.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The fragment is its own click handler for the three buttons and its own TextWatcher for the
 * search box; only onTextChanged does any work.
 */
public class MasterTemperatureSummary extends BaseFragment implements View.OnClickListener, TextWatcher {

    private Unbinder unbinder;

    FixTableLayout fixTableLayout;

    Button btnFromDate;

    Button btnToDate;

    Button btnApply;

    EditText edSearch;


    SimpleDateFormat dateFormat;
    /**
     * Created again in initViews whenever the view is created, so a recreated view starts from a
     * new range. The listeners, loadData and the row click read these fields.
     */
    Calendar fromCalendar;
    Calendar toCalendar;
    /**
     * Built in onCreateView after initViews; it holds the rows and the text filter.
     */
    TableAdapter<TemperatureSummaryItem> reportTable;
    /**
     * Disposed in onDestroyView if set; SummaryLoadCallback assigns it.
     */
    io.reactivex.disposables.Disposable disposable;
    /**
     * Created in initViews and shared by every picker that its button opens.
     */
    private DatePickerListener fromDateListener;
    private DatePickerListener toDateListener;

    /**
     * Hides the soft keyboard that edSearch may have opened; Apply calls this before reloading.
     */
    public void hideKeyboard() {
        AppUtils.hideKeyboard(getParentActivity(), edSearch);
    }


    /**
     * Needs the bound buttons, so it runs after bind. The start moves to midnight of its day, e.g.
     * 09:41:07 becomes 00:00:00. The end keeps the time that AppUtils.getCalendar gave it.
     */
    private void initViews() {

        fromCalendar = AppUtils.getCalendar(getParentActivity());
        toCalendar = AppUtils.getCalendar(getParentActivity());
        dateFormat = AppUtils.createDateFormat(getParentActivity(), getPreferenceHelper().getDateFormat() + "\n" + getPreferenceHelper().getTimeFormat());

        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        btnFromDate.setText(dateFormat.format(fromCalendar.getTime()));
        btnToDate.setText(dateFormat.format(toCalendar.getTime()));

        toDateListener = new SummaryToDateListener(this);

        fromDateListener = new SummaryFromDateListener(this);

        btnFromDate.setOnClickListener(this);
        btnToDate.setOnClickListener(this);
        btnApply.setOnClickListener(this);
    }

    /**
     * Shows the spinner and empties the table, then requests the summary for the range in the
     * fixed dd-MM-yyyy HH:mm:ss pattern. filter is Open for the first load and Filter after Apply;
     * the other literal arguments are the same on every call.
     */
    private void loadData(String filter) {

        showProgress(true);
        reportTable.clearData();
        // Fetches on the io scheduler and delivers on the main thread, so SummaryLoadCallback can
        // update views directly.
        getApiService().getTemperatureSummary("getMobileTemperatureSummary",
                getPreferenceHelper().getUserId(),
                AppUtils.formatDate("dd-MM-yyyy HH:mm:ss", fromCalendar.getTimeInMillis()),
                AppUtils.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.getTimeInMillis()),
                "16",
                "",
                filter,
                "1611",
                "Overview",
                0,
                getPreferenceHelper().getLanguage())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new SummaryLoadCallback(this));
    }

    // Releases the view bindings and any pending request when the view goes away.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null. Disposing the saved subscription stops further
        // delivery to them.
        unbinder.unbind();
        if (disposable != null)
            disposable.dispose();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without being attached; the fragment framework attaches the returned view to
        // the container.
        View view = inflater.inflate(com.taltator.indiabesttrack.vts.R.layout.lay_temrature_summary_fragment_master, container, false);
        // Kept so that onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        setToolbarTitle(getString(com.taltator.indiabesttrack.vts.R.string.TEMPERATURE_REPORT));
        // initViews writes to the bound buttons, so it must follow bind.
        initViews();
        // Each text change calls onTextChanged, which filters reportTable.
        edSearch.addTextChangedListener(this);

        reportTable = new TableAdapter<TemperatureSummaryItem>(
                fixTableLayout,
                TemperatureSummaryItem.Companion.getTitleItems(getParentActivity()),
                new ArrayList<>(),
                getResources().getString(com.taltator.indiabesttrack.vts.R.string.master_report_object)
        );

        // loadData clears reportTable, so it must follow the table's construction.
        loadData("Open");

        // Gives the adapter the object name as the value the search filter is applied to.
        reportTable.addFilterConsumers(TemperatureSummaryItem::getObjectName);

        // For the bound column, gives sortByColumn a comparator. Columns 0, 5 and 6 compare object
        // name, start location and end location ignoring case. Columns 1 to 4 compare average,
        // minimum and maximum temperature and distance as numbers.
        reportTable.setOnTextBindListener((column, textView, item) -> {
            reportTable.sortByColumn(column, (o1, o2) -> {
                switch (column) {
                    case 0: {
                        return ((TemperatureSummaryItem)o1).getObjectName().compareToIgnoreCase(((TemperatureSummaryItem)o2).getObjectName());
                    }
                    case 1: {
                        return Double.compare(((TemperatureSummaryItem)o1).getAvgTemp(), ((TemperatureSummaryItem)o2).getAvgTemp());
                    }
                    case 2: {
                        return Double.compare(((TemperatureSummaryItem)o1).getMinTemp(), ((TemperatureSummaryItem)o2).getMinTemp());
                    }
                    case 3: {
                        return Double.compare(((TemperatureSummaryItem)o1).getMaxTemp(), ((TemperatureSummaryItem)o2).getMaxTemp());
                    }
                    case 4: {
                        return Double.compare(((TemperatureSummaryItem)o1).getDistance(), ((TemperatureSummaryItem)o2).getDistance());
                    }
                    case 5: {
                        return ((TemperatureSummaryItem)o1).getStartLocation().compareToIgnoreCase(((TemperatureSummaryItem)o2).getStartLocation());
                    }
                    case 6: {
                        return ((TemperatureSummaryItem)o1).getEndLocation().compareToIgnoreCase(((TemperatureSummaryItem)o2).getEndLocation());
                    }
                }
                return -1;
            });
            return null;
        });

        // Clears the stored selected filter and opens the detail screen with the tapped row and
        // both calendars, which that screen uses as its starting range.
        reportTable.setOnRowClickListener((position, item) -> {
            TemperatureSummaryItem selectedItem = reportTable.getItem(position);
            getPreferenceHelper().setSelectedFilter("");
            startActivity(new Intent(getParentActivity(),MasterTemperatureDetailActivity.class)
                    .putExtra(AppConstants.EXTRA_SUMMARY_ITEM, selectedItem)
                    .putExtra(AppConstants.EXTRA_FROM_DATE, fromCalendar)
                    .putExtra(AppConstants.EXTRA_TO_DATE, toCalendar));
            return null;
        });

        return view;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case com.taltator.indiabesttrack.vts.R.id.btnFromDate: {
                // Opens the picker at the current start value and caps the choice at the time
                // AppUtils.getCalendar returns; fromDateListener writes the chosen date back.
                new SlideDatePicker.Builder(getActivity().getSupportFragmentManager())
                        .setListener(fromDateListener)
                        .setInitialDate(fromCalendar.getTime())
                        .setTheme(1)
                        .setIs24HourTime(AppUtils.is24HourFormat(getActivity()))
                        .setMaxDate(AppUtils.getCalendar(getParentActivity()).getTime())
                        .setIndicatorColor(Color.parseColor("#1B9FCF"))
                        .build()
                        .show();
                break;
            }
            case com.taltator.indiabesttrack.vts.R.id.btnToDate: {

                // Works like the from picker, but is bound to toCalendar and toDateListener.
                new SlideDatePicker.Builder(getActivity().getSupportFragmentManager())
                        .setListener(toDateListener)
                        .setInitialDate(toCalendar.getTime())
                        .setTheme(1)
                        .setIs24HourTime(AppUtils.is24HourFormat(getActivity()))
                        .setMaxDate(AppUtils.getCalendar(getParentActivity()).getTime())
                        .setIndicatorColor(Color.parseColor("#1B9FCF"))
                        .build()
                        .show();
                break;
            }
            case com.taltator.indiabesttrack.vts.R.id.btnApply: {
                // A rejected range leaves the rows and the keyboard as they are; validateDates has
                // already shown the reason.
                if (validateDates()) {
                    hideKeyboard();
                    loadData("Filter");
                }
                break;
            }
        }
    }

    /**
     * Reads the whole box rather than the changed slice. It lowercases the text with the English
     * locale so the result does not depend on the device locale, then hands it to the adapter's
     * filter. Any exception is printed and the keystroke is otherwise ignored.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            String text = edSearch.getText().toString().toLowerCase(Locale.ENGLISH);
            reportTable.getFilter().filter(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same rule as the detail screen: it rejects an end a whole minute or more before
     * the start, and a span of more than seven whole days, showing a toast for each. For example,
     * a span of 7 days 12 hours truncates to diffInDays 7 and passes.
     */
    public boolean validateDates() {
        long fromMillie = fromCalendar.getTimeInMillis();
        long toMillie = toCalendar.getTimeInMillis();
        long diffInMillis = toMillie - fromMillie;
        long diffInMinute = diffInMillis / (1000 * 60);
        long diffInDays = diffInMillis / (1000 * 60 * 60 * 24);
        if (diffInMinute < 0) {
            Toast.makeText(getActivity(), getParentActivity().getString(com.taltator.indiabesttrack.vts.R.string.to_date_must_be_grater_then_from_date), Toast.LENGTH_LONG).show();
            return false;
        } else if (diffInDays > 7) {
            Toast.makeText(getActivity(), getParentActivity().getString(com.taltator.indiabesttrack.vts.R.string.date_difference_not_allow_more_then_seven_day), Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

}
