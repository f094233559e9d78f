/*
 * Shows one object's temperature detail rows for a date range, lets the user change that range,
 * and opens a per-day screen for a tapped row. onCreate takes the summary row and both calendars
 * from the launching intent. initViews formats the range onto the buttons and creates the picker
 * listeners, and loadDetails fetches rows that DetailLoadCallback puts into reportTable. The date
 * listeners write straight into fromCalendar, toCalendar and the buttons. Apply re-validates the
 * range before it fetches again.
 */
package com.taltator.flitrack.vts.masterreport.temprature;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import io.reactivex.schedulers.Schedulers;

import com.welratec.report.overview.FixTableLayout;
import com.welratec.report.overview.adapter.TableAdapter;
import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.models.TemperatureDetailItem;
import com.taltator.flitrack.vts.models.TemperatureSummaryItem;
import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;
import com.taltator.flitrack.vts.slideDatePicker.SlideDatePicker;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.indiabesttrack.vts.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The activity is its own click handler for the from, to and apply buttons, which initViews
 * registers.
 */
public class MasterTemperatureDetailActivity extends BaseActivity implements View.OnClickListener{

    Toolbar toolbar;

    FixTableLayout fixTableLayout;

    Button btnFromDate;

    Button btnToDate;

    Button btnApply;

    /**
     * Built in initViews from the user's date format and time format joined by a newline, so each
     * button shows the date above the time; both date listeners also use it.
     */
    SimpleDateFormat dateFormat;
    /**
     * Start of the range. The intent extra replaces it when extras exist, initViews sets it to
     * midnight, and DetailFromDateListener changes it later.
     */
    Calendar fromCalendar;
    Calendar toCalendar;
    /**
     * Created in onCreate after initViews. loadDetails clears it and DetailLoadCallback fills it,
     * so neither may run before it exists.
     */
    TableAdapter<TemperatureDetailItem> reportTable;
    /**
     * The row tapped on the summary screen; it supplies the object id, port id and toolbar title.
     */
    TemperatureSummaryItem summaryItem;

    /**
     * Created once in initViews and reused by every picker that the from and to buttons open.
     */
    private DatePickerListener fromDateListener;
    private DatePickerListener toDateListener;

    /**
     * Must run after the calendars are settled in onCreate. Zeroing the second, minute and hour
     * moves the start to midnight of its own day, e.g. 14:35:20 becomes 00:00:00. Milliseconds are
     * kept, and the request's seconds-precision format does not show them. The end calendar keeps
     * its time.
     */
    private void initViews() {

        dateFormat = AppUtils.createDateFormat(this, getPreferenceHelper().getDateFormat() + "\n" + getPreferenceHelper().getTimeFormat());

        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        btnFromDate.setText(dateFormat.format(fromCalendar.getTime()));
        btnToDate.setText(dateFormat.format(toCalendar.getTime()));

        toDateListener = new DetailToDateListener(this);

        fromDateListener = new DetailFromDateListener(this);

        btnFromDate.setOnClickListener(this);
        btnToDate.setOnClickListener(this);
        btnApply.setOnClickListener(this);
    }

    /**
     * Shows the spinner and empties the table before each request; DetailLoadCallback hides the
     * spinner on both success and error. The range is sent in the fixed dd-MM-yyyy HH:mm:ss
     * pattern whatever the display format is. The tag is Open for the first load and Filter after
     * Apply.
     */
    private void loadDetails(String tag) {
        showProgress(true);
        reportTable.clearData();
        // The fetch runs on the io scheduler and results arrive on the main thread. subscribeOn
        // acts on the source wherever it sits in the chain, so placing it after observeOn changes
        // nothing.
        getApiService().getTemperatureDetail("getMobileTemperatureDetail",
                getPreferenceHelper().getUserId(),
                summaryItem.getObjectId(),
                summaryItem.getPortId(),
                AppUtils.formatDate("dd-MM-yyyy HH:mm:ss", fromCalendar.getTimeInMillis()),
                AppUtils.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.getTimeInMillis()),
                tag,
                "0",
                "Overview",
                0,
                getPreferenceHelper().getLanguage()
                )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DetailLoadCallback(this));
    }

    /**
     * Returns true unless the end is a whole minute or more before the start, or the span exceeds
     * seven whole days; in either of those cases it shows a toast with the reason.
     */
    public boolean validateDates() {
        long fromMillie = fromCalendar.getTimeInMillis();
        long toMillie = toCalendar.getTimeInMillis();
        // Each division truncates toward zero. A span of 7 days 23 hours gives diffInDays 7 and
        // passes, 8 days gives 8 and fails, and an end 30 seconds before the start gives
        // diffInMinute 0 and passes.
        long diffInMillis = toMillie - fromMillie;
        long diffInMinute = diffInMillis / (1000 * 60);
        long diffInHour = diffInMillis / (60 * 60 * 1000);
        // 1000*60*60*24 is 86,400,000, which fits in an int before it is widened for the long
        // division.
        long diffInDays = diffInMillis / (1000 * 60 * 60 * 24);
        if (diffInMinute < 0) {
            // diffInHour is used only in this log line.
            Log.e("dhours" , diffInHour + "\t from millie" + fromMillie +"\tto millies"  + toMillie);
            Toast.makeText(this, getString(R.string.to_date_must_be_grater_then_from_date), Toast.LENGTH_LONG).show();
            return false;
        } else if (diffInDays > 7) {
            Toast.makeText(this, getString(R.string.date_difference_not_allow_more_then_seven_day), Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case com.taltator.indiabesttrack.vts.R.id.btnFromDate: {
                // Opens the picker at the current start value and caps the choice at the time
                // AppUtils.getCalendar returns; fromDateListener writes the chosen date back.
                new SlideDatePicker.Builder(getSupportFragmentManager())
                        .setListener(fromDateListener)
                        .setInitialDate(fromCalendar.getTime())
                        .setTheme(1)
                        .setIs24HourTime(AppUtils.is24HourFormat(this))
                        .setMaxDate(AppUtils.getCalendar(this).getTime())
                        .setIndicatorColor(Color.parseColor("#1B9FCF"))
                        .build()
                        .show();

                break;
            }
            case com.taltator.indiabesttrack.vts.R.id.btnToDate: {

                // Works like the from picker, but is bound to toCalendar and toDateListener.
                new SlideDatePicker.Builder(getSupportFragmentManager())
                        .setListener(toDateListener)
                        .setInitialDate(toCalendar.getTime())
                        .setTheme(1)
                        .setIs24HourTime(AppUtils.is24HourFormat(this))
                        .setMaxDate(AppUtils.getCalendar(this).getTime())
                        .setIndicatorColor(Color.parseColor("#1B9FCF"))
                        .build()
                        .show();

                break;
            }
            case com.taltator.indiabesttrack.vts.R.id.btnApply: {

                // A rejected range keeps the rows already shown; validateDates has already shown
                // the reason.
                if (validateDates()) {
                    loadDetails("Filter");
                }

                break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.taltator.indiabesttrack.vts.R.layout.activity_master_temprature_detail);
        // ButterKnife.bind creates MasterTemperatureDetailActivity_ViewBinding, which fills the
        // view fields; it must follow setContentView so that the views exist.
        ButterKnife.bind(this);
        setupToolbar();
        enableBackButton();
        // These are defaults for a launch without extras. With extras, both are replaced by the
        // Calendar objects the summary screen put in the intent.
        fromCalendar = AppUtils.getCalendar(this);
        toCalendar = AppUtils.getCalendar(this);

        if (getIntent().getExtras() != null) {
            summaryItem = (TemperatureSummaryItem) getIntent().getSerializableExtra(AppConstants.EXTRA_SUMMARY_ITEM);
            fromCalendar = (Calendar) getIntent().getExtras().get(AppConstants.EXTRA_FROM_DATE);
            toCalendar = (Calendar) getIntent().getExtras().get(AppConstants.EXTRA_TO_DATE);
            setToolbarTitle(summaryItem.getObjectName());
        }

        // initViews reads both calendars and the bound buttons, so it must follow the steps above.
        initViews();

        // The adapter must exist before loadDetails runs, because loadDetails clears it first.
        reportTable = new TableAdapter<TemperatureDetailItem>(
                fixTableLayout,
                TemperatureDetailItem.Companion.getTitleItems(this),
                new ArrayList<>(),
                getString(R.string.master_report_date)
        );

        // The first load uses the Open tag; Apply reloads later with Filter.
        loadDetails("Open");

        // For the bound column, gives sortByColumn a comparator. Columns 0, 5 and 6 compare date
        // and location text ignoring case, so the date column sorts as text. Columns 1 to 4
        // compare distance and the three temperatures as numbers.
        reportTable.setOnTextBindListener((column, textView, item) -> {
            reportTable.sortByColumn(column, (o1, o2) -> {
                switch (column) {
                    case 0: {
                        return ((TemperatureDetailItem)o1).getDate().compareToIgnoreCase(((TemperatureDetailItem)o2).getDate());
                    }
                    case 1: {
                        return Double.compare(((TemperatureDetailItem)o1).getDistance(), ((TemperatureDetailItem)o2).getDistance());
                    }
                    case 2: {
                        return Double.compare(((TemperatureDetailItem)o1).getAvgTemp(), ((TemperatureDetailItem)o2).getAvgTemp());
                    }
                    case 3: {
                        return Double.compare(((TemperatureDetailItem)o1).getMinTemp(), ((TemperatureDetailItem)o2).getMinTemp());
                    }
                    case 4: {
                        return Double.compare(((TemperatureDetailItem)o1).getMaxTemp(), ((TemperatureDetailItem)o2).getMaxTemp());
                    }
                    case 5: {
                        return ((TemperatureDetailItem)o1).getStartLocation().compareToIgnoreCase(((TemperatureDetailItem)o2).getStartLocation());
                    }
                    case 6: {
                        return ((TemperatureDetailItem)o1).getEndLocation().compareToIgnoreCase(((TemperatureDetailItem)o2).getEndLocation());
                    }
                }
                return 0;
            });
            // The listener type needs a return value, so null is returned.
            return null;
        });

        // Resets the stored selected filter to an empty string, then opens the per-day screen with
        // the tapped row, the object and port ids, and both calendars.
        reportTable.setOnRowClickListener((position, item) -> {
            TemperatureDetailItem selectedItem = reportTable.getItem(position);
            getPreferenceHelper().setSelectedFilter("");
            startActivity(new Intent(this,MasterTemperatureDetailSummaryActivity.class)
                    .putExtra(AppConstants.EXTRA_DETAIL_ITEM, selectedItem)
                    .putExtra(AppConstants.EXTRA_PORT_ID, summaryItem.getPortId())
                    .putExtra(AppConstants.EXTRA_OBJECT_ID, summaryItem.getObjectId())
                    .putExtra(AppConstants.EXTRA_FROM_DATE, fromCalendar)
                    .putExtra(AppConstants.EXTRA_TO_DATE, toCalendar)
            );

            return null;
        });
    }
}
