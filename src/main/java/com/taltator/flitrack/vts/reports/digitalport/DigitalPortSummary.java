/*
 * Shows a digital-port summary list for a date range, with a text filter, and opens the detail
 * screen for a tapped port. Views are bound in onCreateView. setupViews then fills the from and to
 * calendars, wires the buttons, search box and adapter, and makes the first request with the
 * message "Open". Each date button opens a slide date picker whose listener writes back into
 * fromCalendar or toCalendar. Apply checks the range and requests again with "Filter".
 * SummaryLoadCallback fills the adapter and stores the request's Disposable here, and
 * onDestroyView disposes it.
 */
package com.taltator.flitrack.vts.reports.digitalport;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltator.flitrack.vts.adapters.DigitalPortSummaryAdapter;
import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.models.DigitalPortSummaryItem;
import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;
import com.taltator.flitrack.vts.slideDatePicker.SlideDatePicker;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.flitrack.vts.widgets.LoadingDialog;
import com.taltator.indiabesttrack.vts.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.callback.PortSelectionListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DigitalPortSummary extends BaseFragment implements View.OnClickListener, TextWatcher, PortSelectionListener {
    Unbinder unbinder;
    Button btnFromDate;
    Button btnToDate;
    Button btnApply;
    EditText edSearch;
    TextView tvNoData;
    RecyclerView rvDigitalPort;
    ImageView ivOverlay;
    ViewGroup filterPanel;

    /**
     * Start and end of the requested range, read by the date listeners, by the request and by the
     * detail-screen intent.
     */
    Calendar fromCalendar;
    Calendar toCalendar;
    /**
     * Display format built from the user's date and time preferences with a line break between
     * them, used only for the two button labels.
     */
    SimpleDateFormat dateFormat;
    /**
     * Fixed dd-MM-yyyy HH:mm:ss format used for the dates sent to the server.
     */
    private SimpleDateFormat dateTimeFormat;
    private DatePickerListener toDateListener;
    private DatePickerListener fromDateListener;
    DigitalPortSummaryAdapter adapter;
    LoadingDialog progressDialog;
    /**
     * Set by SummaryLoadCallback.onSubscribe, so each new request replaces it. It is disposed in
     * onDestroyView.
     */
    Disposable disposable;
    private String userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.digital_port_summary_fragment, container, false);
        // Binding must happen before setupViews, which reads every bound field.
        unbinder = ButterKnife.bind(this, view);
        ((ActionBar) ((AppCompatActivity) getBaseActivity()).getSupportActionBar())
                .setTitle(R.string.DIGITAL_PORT_SUMMARY);
        setupViews();
        return view;
    }

    public void setupViews() {
        progressDialog = new LoadingDialog(getBaseActivity(), R.style.CustomDialogTheme);
        // The dialog is shown at once. loadSummary shows it again for the request, or dismisses it
        // when offline.
        progressDialog.show();
        userId = AppPreferences.getInstance(getBaseActivity())
                .getUserId();
        fromCalendar = AppUtils.getCalendar(getBaseActivity());
        toCalendar = AppUtils.getCalendar(getBaseActivity());
        dateTimeFormat = AppUtils.getSimpleDateFormat(getBaseActivity(), "dd-MM-yyyy HH:mm:ss");
        dateFormat = AppUtils.getSimpleDateFormat(getBaseActivity(), getPreferenceHelper().getDateFormat() + "\n" + getPreferenceHelper().getTimeFormat());
        // Only the start is moved to 00:00:00 of its day, while toCalendar keeps the time it was
        // created with.
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        btnFromDate.setText(dateFormat.format(fromCalendar.getTime()));
        btnToDate.setText(dateFormat.format(toCalendar.getTime()));
        edSearch.addTextChangedListener(this);
        btnApply.setOnClickListener(this);
        ivOverlay.setOnClickListener(this);
        btnFromDate.setOnClickListener(this);
        btnToDate.setOnClickListener(this);
        // Both listeners are created once and reused for every picker opened from onClick.
        toDateListener = new ToDatePickedListener(this);

        fromDateListener = new FromDatePickedListener(this);
        adapter = new DigitalPortSummaryAdapter(getBaseActivity());
        rvDigitalPort.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rvDigitalPort.setAdapter(adapter);
        adapter.setPortSelectionListener(this);
        // Runs after the adapter exists, because loadSummary clears it and SummaryLoadCallback
        // fills it.
        loadSummary("Open");
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setHasOptionsMenu(true);
    }

    @Override
    public void onClick(View v) {
        // Only the two date cases set builder and calendar and break to the shared picker setup
        // below. Every other case returns before it.
        SlideDatePicker.Builder builder;
        Calendar calendar;
        switch (v.getId()) {
            case R.id.btnFromDate:
                builder = new SlideDatePicker.Builder(getBaseActivity().getSupportFragmentManager());
                builder.setListener(fromDateListener);
                calendar = fromCalendar;
                break;
            case R.id.btnToDate:
                builder = new SlideDatePicker.Builder(getBaseActivity().getSupportFragmentManager());
                builder.setListener(toDateListener);
                calendar = toCalendar;
                break;
            case R.id.btnApply:
                // Nothing is requested and the keyboard stays open when AppUtils.isValidDateRange
                // rejects the range.
                if (AppUtils.isValidDateRange(getBaseActivity(), fromCalendar, toCalendar)) {
                    hideKeyboard();
                    loadSummary("Filter");
                }
                return;
            // Tapping the overlay hides both the filter panel and the overlay itself.
            case R.id.iv_overlay:
                filterPanel.setVisibility(View.INVISIBLE);
                ivOverlay.setVisibility(View.GONE);
                return;
            default:
                return;
        }
        builder.setInitialDate(calendar.getTime());
        builder.setTheme(1);
        builder.setIs24HourTime(AppUtils.is24HourFormat(getBaseActivity()));
        // The latest selectable date comes from a fresh AppUtils calendar built at the moment the
        // picker opens.
        builder.setMaxDate(AppUtils.getCalendar(getBaseActivity()).getTime());
        builder.setIndicatorColor(Color.parseColor("#1B9FCF"));
        builder.build().show();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // The adapter's filter calls back with length. Zero with non-empty text shows a
            // message in tvNoData; any other result hides it.
            adapter.getFilter().filter(s, length -> {
                if (length == 0 && !s.equals("")) {
                    String noMacthString = getBaseActivity().getString(R.string.no_match_found_for);
                    // count is the number of characters just inserted. When it is positive, the
                    // message names the search text; otherwise the plain no-data text is shown.
                    if (count > 0) {
                        tvNoData.setText(noMacthString);
                        // The highlight runs from the end of the message through the appended
                        // text. For example, with a 14-character message and search "ab", the text
                        // is the message, a space and "ab", and the range is 14 to 17.
                        AppUtils.setHighlightText(noMacthString + " " + s.toString(), noMacthString.length(), noMacthString.length() + s.length() + 1, tvNoData);
                    } else
                        tvNoData.setText(getBaseActivity().getString(R.string.no_data));
                    tvNoData.setVisibility(View.VISIBLE);
                } else
                    tvNoData.setVisibility(View.GONE);
            });
        } catch (Exception e) {
            // An exception from filtering is printed and not rethrown.
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * msg is sent to the server as one of the request parameters: "Open" on first load and
     * "Filter" on Apply.
     */
    private void loadSummary(String msg) {
        if (isNetworkAvailable()) {
            progressDialog.show();
            // Clearing the search box fires onTextChanged, which filters the adapter once more
            // before its items are cleared below.
            edSearch.setText(null);
            // Seconds are zeroed on both ends, so the range sent is in whole minutes.
            fromCalendar.set(Calendar.SECOND, 0);
            toCalendar.set(Calendar.SECOND, 0);
            // If a no-data or no-match message was set, the search box is emptied and unfocused
            // and the message is hidden before the new request.
            if (tvNoData.getText().length() > 0) {
                edSearch.setText("");
                edSearch.clearFocus();
                tvNoData.setVisibility(View.GONE);
            }
            if (adapter != null)
                adapter.clearItems();
            // The request runs on the io scheduler and delivers on the main thread, where
            // SummaryLoadCallback touches the views. userId must hold an integer string, or
            // Integer.valueOf throws.
            getApiService()
                    .getDigitalPortSummary("getDigitalPortSummary", Integer.valueOf(userId), dateTimeFormat.format(fromCalendar.getTime()), dateTimeFormat.format(toCalendar.getTime()), null, msg, "1285", "Overview", 0, getPreferenceHelper().getProjectId(), "16")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SummaryLoadCallback(DigitalPortSummary.this));
        } else {
            // Offline, the dialog opened by setupViews is closed and the no-internet message is
            // shown instead.
            progressDialog.dismiss();
            showNoInternet();
        }
    }

    public void hideKeyboard() {
        AppUtils.hideKeyboard(getBaseActivity(), edSearch);
    }

    // Disposes the pending request and clears the view bindings.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // disposable stays null until a request subscribes, for example when every load so far
        // happened offline.
        if (disposable != null)
            disposable.dispose();
        unbinder.unbind();
    }


    @Override
    public void onPortSelected(int i, DigitalPortSummaryItem.Ports port) {
        if (isNetworkAvailable()) {
            // The vehicle comes from the adapter row at i and the port from the listener. Both go
            // to the detail screen along with the range as epoch milliseconds.
            DigitalPortSummaryItem item = adapter.getItem(i);
            // The stored search filter is reset to empty before the detail screen opens.
            getPreferenceHelper().setSearchFilter("");
            startActivity(new Intent(getBaseActivity(), DigitalPortDetailActivity.class)
                    .putExtra(AppConstants.FROM_DATE, fromCalendar.getTimeInMillis())
                    .putExtra(AppConstants.TO_DATE, toCalendar.getTimeInMillis())
                    .putExtra("vehicleId", item.getVehicleId())
                    .putExtra("vehicleNo", item.getVehicleNo())
                    .putExtra("name", port.getPort())
                    .putExtra("portNo", port.getPortNo())
                    .putExtra("events", port.getEvents()));
        } else
            showNoInternet();
    }
}
