/*
 * Fragment that lists machine report rows in a RecyclerView and filters them through a search box
 * in the action bar. onCreateView binds the views and creates the MachineAdapter; the search
 * listener and loadReport's observer both depend on that adapter, so they rely on onCreateView
 * having run. loadReport fetches data on an IO thread and hands it to MachineReportObserver on the
 * main thread. The text typed into search goes to the adapter's Filter. When a non-empty query
 * matches nothing, tvNoData shows a "no match" line with the query highlighted in bold red.
 */
package com.taltator.flitrack.vts.reports;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltator.flitrack.vts.adapters.MachineAdapter;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.flitrack.vts.widgets.CustomDividerItemDecoration;
import com.taltator.indiabesttrack.vts.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Objects;

public class MachineReport extends BaseFragment {
    /**
     * Assigned by MachineReport_ViewBinding when ButterKnife.bind runs in onCreateView, and set
     * back to null on unbind.
     */
    RecyclerView rvMachine;

    TextView tvNoData;
    private SearchView searchView;
    /**
     * Created in onCreateView; both the filter calls and MachineReportObserver go through it.
     */
    MachineAdapter machineAdapter;
    Unbinder unbinder;
    /**
     * The latest text sent to the filter; the filter-complete callbacks read it to build the
     * no-match message.
     */
    private String currentQuery = "";


    public MachineReport() {
        // Required empty public constructor
    }

    private void setUpDivider() {
        // The decoration is sized from R.dimen.dimen_50 and gets a MachineDecorationCallback bound
        // to this fragment.
        CustomDividerItemDecoration customDividerItemDecoration = new CustomDividerItemDecoration(getResources()
                .getDimensionPixelSize(R.dimen.dimen_50), true, new MachineDecorationCallback(this));
        rvMachine.addItemDecoration(customDividerItemDecoration);
    }

    /**
     * This function will be used to highlight some particular text in bold red in the text view
     *
     * @param text       the String to be displayed
     * @param hStart     Start index of the highlighted text
     * @param hEnd       End index of the highlighted text
     */
    private void highlightText(String text, int hStart, int hEnd) {

        // For example, if the prefix with its trailing space is 19 characters and the query is
        // "KA01", the span covers indices 19 to 23, so only the query is red and bold.
        Spannable span = Spannable.Factory.getInstance()
                .newSpannable(text);
        final StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        span.setSpan(new ForegroundColorSpan(Color.RED), hStart, hEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Bold uses inclusive flags while red uses exclusive ones, which matters only if text is
        // later inserted at the span edges; this text is set once and not edited.
        span.setSpan(boldSpan, hStart, hEnd,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvNoData.setText(span, TextView.BufferType.SPANNABLE);
    }

    public static MachineReport newInstance() {
        return new MachineReport();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                  @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.activity_machine_report, container, false);
        // ButterKnife finds MachineReport_ViewBinding and fills rvMachine and tvNoData; this has
        // to run before the RecyclerView setup below.
        unbinder = ButterKnife.bind(this, root);
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        // requireNonNull throws if the host activity has no support action bar.
        Objects.requireNonNull(actionBar).setTitle(R.string.MACHINE_SUMMARY);
        // Without this, onCreateOptionsMenu is never called and no search box appears.
        setHasOptionsMenu(true);
        machineAdapter = new MachineAdapter(requireActivity());
        rvMachine.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rvMachine.setAdapter(machineAdapter);
        setUpDivider();
        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search, menu);
        final MenuItem item = menu.findItem(R.id.menu_search);
        // The menu item is expected to carry an appcompat SearchView as its action view; any other
        // type fails this cast.
        searchView = (SearchView) item.getActionView();
        searchView.setQueryHint(requireActivity().getString(R.string.enter_vehicle_number));
        final SearchView.OnQueryTextListener listener = new QueryTextListener();
        searchView.setOnQueryTextListener(listener);
        // search_src_text is appcompat's id for the SearchView's inner text field; it is
        // recoloured white here.
        SearchView.SearchAutoComplete searchEditText = searchView
                .findViewById(androidx.appcompat.R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHintTextColor(Color.WHITE);
    }

    /**
     * from and to are sent as epoch milliseconds. The work subscribes on the IO scheduler and
     * delivers on the main thread, so MachineReportObserver can update views directly.
     */
    public void loadReport(Calendar from, Calendar to, String vehicle) {
        if (isInternetAvailable()) {
            showProgress(true);
            getApiService().getVehicleReport("getVehicleReportSatcop",
                    getSessionHelper().getUserId(),
                    from.getTimeInMillis(),
                    to.getTimeInMillis(),
                    vehicle,
                    "9999",
                    "Overview",
                    0,
                    getSessionHelper().getProjectId()
            )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new MachineReportObserver(this));
        } else {
            // Without a connection, no request is made and the progress indicator is not shown.
            showNoInternetMessage();
        }
    }

    /**
     * Both callbacks filter asynchronously. Android's Filter reports completion on the thread that
     * started filtering, here the main thread, so tvNoData can be changed in the callback.
     */
    private class QueryTextListener implements SearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextChange(String newText) {
            try {
                // currentQuery is set before filtering starts. If another keystroke arrives before
                // completion, the message shows the newer text, while the empty check below uses
                // this call's newText.
                currentQuery = newText;
                machineAdapter.getFilter().filter(newText, new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int count) {
                        // An empty query never shows the no-match text, even when the adapter has
                        // zero rows.
                        if (count == 0 && !newText.equals("")) {
                            final String noMatch = requireActivity()
                                    .getString(R.string.no_match_found_for) + " ";
                            highlightText(noMatch + currentQuery, noMatch.length(),
                                    currentQuery.length() + noMatch.length());
                            tvNoData.setVisibility(View.VISIBLE);
                        } else {
                            tvNoData.setVisibility(View.GONE);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning true tells the SearchView that the change was handled here.
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String newText) {
            // Repeats the change handling without its try/catch and then drops focus from the
            // search field.
            currentQuery = newText;
            machineAdapter.getFilter().filter(newText, new Filter.FilterListener() {
                @Override
                public void onFilterComplete(int count) {
                    if (count == 0 && !newText.equals("")) {
                        final String noMatch = requireActivity().getString(R.string.no_match_found_for) + " ";
                        highlightText(noMatch + currentQuery,
                                noMatch.length(), currentQuery.length() + noMatch.length());
                        tvNoData.setVisibility(View.VISIBLE);
                    } else {
                        tvNoData.setVisibility(View.GONE);
                    }
                }
            });
            searchView.clearFocus();
            return true;
        }
    }
}
