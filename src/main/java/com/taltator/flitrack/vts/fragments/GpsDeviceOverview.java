/*
 * Fragment that lists the user's GPS devices in an expandable list, with a search box that filters
 * it. On every resume it clears the search and, when online, empties the adapter and requests the
 * device list; GpsDeviceListCallback receives the response. Typing runs the adapter's filter and
 * shows a "no match" line with the query highlighted when nothing matches. Only one group stays
 * expanded at a time. Tapping a device or the add button clears the stored device data, then opens
 * the edit or add activity.
 */
package com.taltator.flitrack.vts.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.taltator.flitrack.vts.adapters.GpsDeviceOverviewAdapter;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.main.AddDeviceActivity;
import com.taltator.flitrack.vts.main.EditGpsDevice;
import com.taltator.flitrack.vts.models.GpsDeviceItem;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;

public class GpsDeviceOverview extends BaseFragment
        implements ExpandableListView.OnGroupExpandListener, GpsDeviceOverviewAdapter.OnDeviceClickListener, TextWatcher {
    ExpandableListView exLvGpsDevice;
    GpsDeviceOverviewAdapter adapter;
    ArrayList<GpsDeviceItem> devices;
    FloatingActionButton fabAddDevice;

    EditText edSearchVehicle;
    TextView tvNoDataAvailableDevice;
    ProgressBar pbReport;

    /**
     * Position of the open group, or -1 when none has been expanded yet.
     */
    int expandedGroup = -1;
    /**
     * Decides which request parameters loadData sends.
     */
    boolean firstLoad = true;

    @Override
    public void onResume() {
        super.onResume();
        // setText notifies the watcher added in onCreateView, so onTextChanged runs with an empty
        // query, and an empty query always hides the no-match text.
        edSearchVehicle.setText(null);
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_gps_device, container, false);
        // Binding must come first, because the lines below use exLvGpsDevice and edSearchVehicle,
        // which ButterKnife fills.
        ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.gps_device);
        adapter = new GpsDeviceOverviewAdapter(context, this);
        devices = new ArrayList<>();
        exLvGpsDevice.setAdapter(adapter);
        exLvGpsDevice.setOnGroupExpandListener(this);
        edSearchVehicle.addTextChangedListener(this);
        return view;
    }

    /**
     * Offline, the adapter keeps its old items and only the no-internet message appears.
     */
    private void loadData() {
        if (isInternetAvailable()) {
            pbReport.setVisibility(View.VISIBLE);
            adapter.clearItems();
            // While firstLoad is true, the request carries fixed method, key and section values
            // plus the saved search term; otherwise all four are null.
            if (firstLoad)
                fetchGpsDevices("Open", "1137", "Overview", getHelper().getSearchTerm());
            else
                fetchGpsDevices(null, null, null, null);
        } else
            showNoInternet();
    }

    private void fetchGpsDevices(String method, String docKey, String section, String searchString) {
        pbReport.setVisibility(View.VISIBLE);
        // The page number is always 0, so one request fetches the whole list that the callback
        // receives.
        getApiService().getGpsDeviceData("getGpsDeviceData", getHelper().getUserId(), method, docKey, section, 0, searchString)
                .enqueue(new GpsDeviceListCallback(this));
    }

    public void onCLickAddDevice() {
        if (isInternetAvailable()) {
            // Stored device data is emptied before either activity starts, here and in
            // onDeviceClick, so the next screen does not see a previous device's data.
            getHelper().setDeviceData("");
            startActivity(new Intent(context, AddDeviceActivity.class));
        } else {
            showNoInternet();
        }
    }


    @Override
    public void onDeviceClick(GpsDeviceItem deviceItem) {
        if (isInternetAvailable()) {
            Intent intent = new Intent(context, EditGpsDevice.class);
            getHelper().setDeviceData("");
            intent.putExtra("GpsDeviceItem", deviceItem);
            startActivity(intent);
        } else
            showNoInternet();
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Collapsing the earlier group keeps one group open. Expanding the group already recorded
        // collapses nothing.
        if (expandedGroup != -1 && groupPosition != expandedGroup)
            exLvGpsDevice.collapseGroup(expandedGroup);
        expandedGroup = groupPosition;
        // Hiding the keyboard is best effort; any failure is only printed and does not stop the
        // expansion.
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edSearchVehicle.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The filter runs asynchronously and reports the number of matches to this callback.
        adapter.getFilter().filter(charSequence.toString(), resultCount -> {
            // The message needs zero matches and a non-empty query, so clearing the box never
            // shows it.
            if (resultCount == 0 && !charSequence.toString().equals("")) {
                String s = getBaseActivity().getString(R.string.no_match_found_for);
                tvNoDataAvailableDevice.setText(s);
                // The span starts after the prefix and the space. For example, an 18-character
                // prefix and the query "abc" give the range 19 to 22, which covers only the query.
                AppUtils.setSpannableText(s + " " + charSequence.toString(), s.length(),
                        charSequence.length() + s.length() + 1,
                        tvNoDataAvailableDevice);

                tvNoDataAvailableDevice.setVisibility(View.VISIBLE);
            } else
                tvNoDataAvailableDevice.setVisibility(View.GONE);
        });
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
