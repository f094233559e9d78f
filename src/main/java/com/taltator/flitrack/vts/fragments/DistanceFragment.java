/*
 * Shows a distance summary list for a vehicle and date range, with a search box that filters the
 * list. onCreateView binds the views, builds the adapter and search listener, and attaches the
 * adapter to the RecyclerView. The options menu then wires the SearchView to that listener.
 * loadSummary clears any shown rows, shows the progress bar and starts an asynchronous report
 * request handed to DistanceCallback; the call is kept in pendingCall so onStop and onDestroy can
 * cancel it. When a non-empty query matches nothing, tvNoData shows a message with the query in
 * bold red.
 */
package com.taltator.flitrack.vts.fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltator.flitrack.vts.adapters.DistanceSummaryAdapter;
import com.taltator.flitrack.vts.models.DistanceSummaryItem;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;

public class DistanceFragment extends BaseFragment
{
    /**
     * The three view fields below are filled by DistanceFragment_ViewBinding and set to null again
     * in onDestroyView.
     */
    RecyclerView recyclerView;
    TextView tvNoData;
    ProgressBar progressBar;
    ArrayList<DistanceSummaryItem> items;
    Unbinder unbinder;
    DistanceSummaryAdapter adapter;
    private SearchView searchView;
    /**
     * Latest search text; the no-match message reads this field when filtering finishes.
     */
    private String queryText = "";
    private QueryListener queryListener;
    /**
     * Last report request started by loadSummary; null until the first load.
     */
    private retrofit2.Call<com.taltator.flitrack.vts.remote.DashboardResponse> pendingCall;

    public DistanceFragment()
    {
        //Do nothing.
    }

    /**
     * Makes the characters from spanFrom up to, but not including, spanTo red and bold, then shows
     * the text in tvNoData. With a 19-character prefix and the query "AB12", the span covers
     * indices 19 to 23, which is exactly the query.
     */
    private void highlightText(String stringToSpan, int spanFrom, int spanTo)
    {
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(stringToSpan);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        spannable.setSpan(colorSpan, spanFrom, spanTo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(styleSpan, spanFrom, spanTo, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvNoData.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    public static DistanceFragment newInstance()
    {
        return new DistanceFragment();
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancels a request that is still running; Retrofit then gives its callback a failure
        // instead of a response.
        if(pendingCall != null)
        {
            pendingCall.cancel();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Nulls the bound view fields. A second call on the same unbinder throws
        // IllegalStateException, but each new onCreateView stores a fresh one.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_diatance_summary, container, false);
        // Must run before the RecyclerView is configured below, since recyclerView stays null
        // until it is bound.
        unbinder = ButterKnife.bind(this, view);
        // The fragment instance survives configuration changes, but this method still runs for
        // each new view, so items, adapter and queryListener are rebuilt every time.
        setRetainInstance(true);
        // Without this, onCreateOptionsMenu is never called and the search box does not appear.
        setHasOptionsMenu(true);
        items = new ArrayList<>();
        adapter = new DistanceSummaryAdapter(getActivity());
        queryListener = new QueryListener();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
    {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getActivityContext().getString(R.string.enter_vehicle_number));
        searchView.setOnQueryTextListener(queryListener);

        // Reaches the SearchView's inner text field by its AppCompat id, so its text and hint can
        // be made white.
        SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete)
                searchView.findViewById(androidx.appcompat.R.id.search_src_text);

        searchAutoComplete.setTextColor(Color.WHITE);
        searchAutoComplete.setHintTextColor(Color.WHITE);
        searchAutoComplete.setGravity(Gravity.LEFT);
        // Keeps the search field expanded instead of collapsed to an icon.
        searchView.setIconifiedByDefault(false);
    }

    private class QueryListener implements SearchView.OnQueryTextListener
    {

        @Override
        public boolean onQueryTextChange(final String newText)
        {
            try
            {
                queryText = newText;
                // Filtering is asynchronous: the listener runs when the adapter finishes, and
                // count is the number of rows left.
                adapter.getFilter().filter(newText, new Filter.FilterListener()
                {
                    public void onFilterComplete(int count)
                    {
                        // An empty query hides the message even when no rows remain, for example
                        // before any data has been loaded.
                        if (count == 0 && !newText.equals(""))
                        {
                            String noMatch = getActivityContext().getString(R.string.no_match_found_for) + " ";
                            highlightText(noMatch + queryText, noMatch.length(), queryText.length() + noMatch.length());
                            tvNoData.setVisibility(View.VISIBLE);
                        } else
                        {
                            tvNoData.setVisibility(View.GONE);
                        }
                    }
                });
            } catch (Exception ex)
            {
                ex.printStackTrace();
            }

            // Returning true marks the change as handled, including after an exception was caught.
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(final String query)
        {
            queryText = query;
            adapter.getFilter().filter(query, new Filter.FilterListener()
            {
                public void onFilterComplete(int count)
                {
                    if (count == 0 && !query.equals(""))
                    {
                        String noMatch = getActivityContext().getString(R.string.no_match_found_for) + " ";
                        highlightText(noMatch + queryText, noMatch.length(), queryText.length() + noMatch.length());
                        tvNoData.setVisibility(View.VISIBLE);
                    } else
                    {
                        tvNoData.setVisibility(View.GONE);
                    }
                }
            });

            // Takes focus away from the search field once the query has been submitted.
            searchView.clearFocus();

            return true;
        }

    }

    public void loadSummary(String selectedDateFrom, String selectedDateTo, String vehicleNumber)
    {
        // Without a connection, no request is made and the current list is left as it is.
        if (isInternetAvailable())
        {
            // Clears rows from an earlier load so old results are not shown while the new request
            // runs.
            if (items.size() > 0)
            {
                items.clear();
                adapter.notifyDataSetChanged();
            }

            progressBar.setVisibility(View.VISIBLE);
            try
            {
                // The report name, the summary type and the other literal arguments are fixed for
                // this screen; only the dates and the vehicle number vary.
                pendingCall = getApiService().getReportData("getStopPageSummary", getHelper()
                        .getUserId(), selectedDateFrom, selectedDateTo, null, null, null, "KMSummary", null, vehicleNumber, "0", "Overview",
                        0, getHelper().getProjectId());
                // enqueue sends the request off the main thread and reports to DistanceCallback;
                // the call is kept so it can be cancelled later.
                pendingCall.enqueue(new DistanceCallback(this));

            } catch (Exception ex)
            {
                ex.printStackTrace();
            }
        } else
        {
            showNoInternetMessage();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Stops a running request when the fragment stops, so its result is not delivered to a
        // screen that is no longer shown.
        if (pendingCall != null)
        {
            pendingCall.cancel();
        }
    }

}
