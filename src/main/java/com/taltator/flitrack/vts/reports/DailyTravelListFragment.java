/*
 * Shows a searchable, pull-to-refresh list of vehicles for daily travel reports and opens
 * DailyTravelDetail for the tapped vehicle. onAttach stores the host activity before onCreateView
 * uses it to build the DailyTravelAdapter. The view starts a load with status "Open", and a swipe
 * reloads with "Reset". Each load hides the keyboard, empties the adapter and search box, shows
 * the progress bar and enqueues a request whose DailyTravelListCallback fills the adapter. Typing
 * filters the adapter; when non-empty text matches nothing, a red, bold "no match" message naming
 * the query is shown.
 */
package com.taltator.flitrack.vts.reports;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltator.flitrack.vts.adapters.DailyTravelAdapter;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.models.DailyTravelItem;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.indiabesttrack.vts.R;

import java.util.Objects;

public class DailyTravelListFragment extends BaseFragment
        implements TextWatcher, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener
{

    private EditText searchEdit;
    DailyTravelAdapter adapter;
    ProgressBar progressBar;
    /**
     * Shared with DailyTravelListCallback. It also holds the highlighted "no match" text written
     * by highlightMatch.
     */
    TextView noDataView;
    private SwipeRefreshLayout swipeRefresh;

    /**
     * Set in onAttach, which runs before onCreateView, so the adapter constructor and the string
     * lookups below can rely on it.
     */
    FragmentActivity activity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dashboard_detail, container, false);
        adapter = new DailyTravelAdapter(activity, true);

        ListView lvDD = (ListView) view.findViewById(R.id.lvDashboardDetail);
        lvDD.setAdapter(adapter);
        lvDD.setOnItemClickListener(this);

        progressBar = (ProgressBar) view.findViewById(R.id.pbDD);
        searchEdit = (EditText) view.findViewById(R.id.edSearch);
        noDataView = (TextView) view.findViewById(R.id.txtNoDataAvalable);
        searchEdit.addTextChangedListener(this);

        swipeRefresh = view.findViewById(R.id.swipeRefresh);

        // The swipe container is optional in the layout. Colours and the refresh listener are set
        // only when it is found, so without it onRefresh is never called.
        if (swipeRefresh != null) {
            swipeRefresh.setColorSchemeColors(androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.mapBlue, null),
                    androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.mapGreen, null), androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.mapYellow, null));
            swipeRefresh.setOnRefreshListener(this);
        }

        // Offline, no request is made and only the no-internet notice is shown.
        if (isOnline()) {
            loadVehicleList("Open");
        } else {
            showNoInternet();
        }

        ActionBar actionBar = ((AppCompatActivity) getHostActivity()).getSupportActionBar();
        // requireNonNull makes a host without a support action bar fail at this point with a
        // NullPointerException.
        Objects.requireNonNull(actionBar).setTitle(activity.getString(R.string.DAILY_TRAVEL_DETAIL));

        return view;
    }

    @Override
    public void onAttach(Context context)
    {
        activity = (FragmentActivity) context;
        super.onAttach(context);
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onRefresh()
    {
        if (isOnline()) {
            loadVehicleList("Reset");
        } else {
            showNoInternet();
        }
        // The swipe spinner is stopped right away; the reload shows its progress through
        // progressBar instead.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (isOnline()) {
            DailyTravelItem item = (DailyTravelItem) adapter.getItem(position);
            int vehId = item.getVehicleId();
            String vehicleNo = item.getVehicleNumber();
            Intent intent = new Intent(activity, DailyTravelDetail.class);
            // The saved search text is cleared before leaving. The vehicle id and number travel as
            // the "vehicleId" and "vehicleNo" extras read by the detail screen.
            getSession().setSearchText("");
            intent.putExtra("vehicleId", vehId);
            intent.putExtra("vehicleNo", vehicleNo);
            startActivity(intent);
        } else {
            showNoInternet();
        }
    }

    private void loadVehicleList(String status)
    {
        AppUtils.hideKeyboard(getHostActivity(), searchEdit);
        // The adapter is emptied before searchEdit is reset. Resetting the text fires
        // onTextChanged with empty text, which filters the now empty list and hides noDataView.
        adapter.clear();
        searchEdit.setText(null);
        progressBar.setVisibility(View.VISIBLE);
        try {
            // The "1279", "Overview" and 0 arguments are the same on every load; only the status
            // argument and the session's user and company ids vary.
            getApiClient()
                    .getDashboardData("getVehicleList",
                            getSession().getUserId(),
                            status,
                            "1279",
                            "Overview",
                            0,
                            getSession().getCompanyId())
                    .enqueue(new DailyTravelListCallback(DailyTravelListFragment.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        adapter.getFilter().filter(s.toString(), filterCount ->
        {
            // Empty text never counts as no match, so clearing the search hides the message even
            // when the list itself is empty.
            if (filterCount == 0 && !s.toString().equals("")) {
                String noMatch = activity.getString(R.string.no_match_found_for);
                String matchText = noMatch + " " + searchEdit.getText().toString();
                // The span covers the separating space and the query. For example, with an
                // 18-character prefix and the query "ab", the text is 21 characters long, the span
                // starts at 18 and it ends at 2 + 18 + 1 = 21.
                highlightMatch(matchText, noMatch.length(), searchEdit.getText().length() + noMatch.length() + 1);
                noDataView.setVisibility(View.VISIBLE);
            } else {
                noDataView.setVisibility(View.GONE);
            }
        });
    }

    private void highlightMatch(String text, int startIndex, int endIndex)
    {
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        CharacterStyle style = new StyleSpan(Typeface.BOLD);
        // The colour is opaque red in ARGB form. The colour span is exclusive at both ends, while
        // the bold span below is inclusive at both ends.
        spannable.setSpan(new ForegroundColorSpan(0xFFFF0000), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(style, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        noDataView.setText(spannable, TextView.BufferType.SPANNABLE);
    }
}
