/*
 * Builds the list view, then loadVehicles clears it and requests the vehicle list with enqueue,
 * and the reply goes to DashboardDetailCallback. Text typed in the search box runs through the
 * adapter's filter, which reports a match count that drives the no-match message. A tap checks the
 * vehicle's status before opening playback with its id and type.
 */
package com.taltator.flitrack.vts.reports;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltator.flitrack.vts.adapters.DashboardDetailAdapter;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.main.PlayBackActivity;
import com.taltator.flitrack.vts.models.DashboardDetailItem;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;

/**
 * The playback list: the user's vehicles with their last state and place; tapping one with data plays its
 * track back. Typing filters by vehicle number or place.
 */
public class DashboardDetailFragment extends BaseFragment implements TextWatcher, AdapterView.OnItemClickListener {

    /**
     * Full list kept beside the adapter, and cleared together with it on each load.
     */
    ArrayList<DashboardDetailItem> items = new ArrayList<>();
    DashboardDetailAdapter adapter;
    ProgressBar progressBar;
    TextView noDataText;
    private EditText searchEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_detail, container, false);
        progressBar = view.findViewById(R.id.pbDD);
        noDataText = view.findViewById(R.id.txtNoDataAvalable);
        searchEdit = view.findViewById(R.id.edSearch);
        // InputFilters run before the text changes and TextWatchers after, so every edit passes
        // EmptyListInputFilter before onTextChanged sees it.
        searchEdit.setFilters(new InputFilter[]{new EmptyListInputFilter(this)});
        searchEdit.addTextChangedListener(this);
        ListView list = view.findViewById(R.id.lvDashboardDetail);
        adapter = new DashboardDetailAdapter(getHostActivity());
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        setToolbarTitle(getString(R.string.playback_report));
        loadVehicles();
        return view;
    }

    private void loadVehicles() {
        // When offline, the list is left untouched and no request is made.
        if (!isOnline()) {
            showNoInternet();
            return;
        }
        adapter.clear();
        items.clear();
        progressBar.setVisibility(View.VISIBLE);
        // enqueue returns at once, and the reply arrives later in DashboardDetailCallback, which
        // gets this fragment.
        getApiClient().getDashboardData("getVehicleList", getSession().getUserId(), "Playback", "1475", "Overview", 0,
                getSession().getCompanyId()).enqueue(new DashboardDetailCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DashboardDetailItem item = (DashboardDetailItem) adapter.getItem(position);
        // The status match ignores case, so "nodata" also stops here. Such vehicles get a message
        // instead of playback.
        if (item.getVehicleStatus().equalsIgnoreCase("NODATA")) {
            showMessage(getString(R.string.no_data));
            return;
        }
        // The keyboard is hidden before leaving so it does not stay over the next screen.
        AppUtils.hideKeyboard(getHostActivity(), searchEdit);
        // The extra keys vehicleId and vehicletype (lowercase t) must match what PlayBackActivity
        // reads.
        startActivity(new Intent(getHostActivity(), PlayBackActivity.class)
                .putExtra("vehicleId", item.getVehicleId())
                .putExtra("vehicletype", item.getVehicleType()));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filters on each change. The listener gets the number of matches once filtering ends, so
        // the message reflects the filtered list, not the full one.
        adapter.getFilter().filter(s.toString(), found -> {
            if (found == 0 && s.length() > 0) {
                String text = getString(R.string.no_match_found_for);
                // The message is the resource text, a space, and the query; the highlight starts
                // after the text and ends at the total length. With a 10-character text and the
                // query "ab", the message has 13 characters, and the range 10 to 13 covers the
                // space and "ab".
                AppUtils.highlightText(text + " " + s, text.length(), text.length() + s.length() + 1, noDataText);
                noDataText.setVisibility(View.VISIBLE);
            } else {
                // An empty query hides the message even when the list itself is empty, and any
                // match also hides it.
                noDataText.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
