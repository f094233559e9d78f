/*
 * Shows a searchable, pull-to-refresh list of vehicle status rows, or temperature-report rows,
 * fetched from the server. onCreateView builds the views and reads the arguments, and onResume or
 * onRefresh then starts a fetch. DashboardDataCallback3 fills items and the adapter, writing the
 * package-private fields directly. Typing in the search box filters the adapter and can show a
 * highlighted no-match message. Tapping a row opens SingleVehicleActivity. onCreateView must run
 * before any fetch, because fetching uses items, adapter and searchEdit.
 */
package com.taltator.flitrack.vts.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltator.flitrack.vts.adapters.DashboardDetailAdapter;
import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.extra.NetworkUtils;
import com.taltator.flitrack.vts.main.MainActivity;
import com.taltator.flitrack.vts.main.SingleVehicleActivity;
import com.taltator.flitrack.vts.models.DashboardDetailItem;
import com.taltator.flitrack.vts.models.LiveTrackingItem;
import com.taltator.flitrack.vts.remote.DashboardResponse;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;

import retrofit2.Call;

public class DashboardDetailFragment extends BaseFragment implements TextWatcher,
        AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private EditText searchEdit;
    TextView noDataView;
    private ListView listView;
    ProgressBar progressBar;
    ArrayList<DashboardDetailItem> items;
    DashboardDetailAdapter adapter;
    private String status;
    private boolean tempReport;
    private String reportType = "";
    private SwipeRefreshLayout swipeRefresh;

    private boolean fromBundle;

    private InputFilter inputFilter = new EmptyListInputFilter(this);

    /**
     * Starts true, so the first resume asks for Overview mode; DashboardDataCallback3 sets it
     * false on any response.
     */
    boolean overviewMode = true;

    /**
     * Any exception, such as a null searchEdit before onCreateView, is printed and ignored.
     */
    public void hideKeyboard() {

        try {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * strLen is used as the end index, not a length. The colour and bold cover characters strStart
     * up to strLen, e.g. 19 to 21 for a two-letter query after a 19-character prefix. The bold
     * span is inclusive at both ends, so unlike the colour it grows over text inserted at its
     * edges.
     */
    private void highlightText(String stringToColor, int strStart, int strLen) {
        Spannable WordToSpan = Spannable.Factory.getInstance().newSpannable(stringToColor);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        WordToSpan.setSpan(new ForegroundColorSpan(Color.RED), strStart, strLen,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        WordToSpan.setSpan(boldSpan, strStart, strLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        noDataView.setText(WordToSpan, TextView.BufferType.SPANNABLE);
    }



    private void fetchDashboardData(String fromBundleStr, String fromBundleType, String mode, int pageNo, String subAction){
        // Old results and the search text are cleared so the response is not appended to earlier
        // rows. Clearing the text also fires onTextChanged with an empty query.
        if (items.size() > 0) {
            items.clear();
            adapter.clear();
            searchEdit.setText("");
        }


        progressBar.setVisibility(View.VISIBLE);

        try {
            // fails early when no status was passed
            status.equalsIgnoreCase("INACTIVE");

            // status and tempReport come from the arguments in onCreateView. The fifth argument is
            // always null here.
            Call<DashboardResponse> call = getApiService().request("getDashboardData",
                    getHelper().getUserId(), status,
                    tempReport, null,fromBundleStr,fromBundleType, mode, pageNo, subAction);

            // Asynchronous: the reply is handled by DashboardDataCallback3. An exception before
            // this point is only printed, and the progress bar stays visible.
            call.enqueue(new DashboardDataCallback3(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        // Reverses the back icon that onCreateView set for FROM_BUNDLE launches. The cast assumes
        // the host is MainActivity.
        if (fromBundle) {
                ((MainActivity) getActivity()).setBackNavigationIcon(false);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // First resume: sends "Open" with reportType, Overview mode and the stored sub-action.
        // After any response, overviewMode is false, so later resumes send null for all four
        // strings.
        if (isNetworkAvailable()) {
            if (overviewMode){
                fetchDashboardData("Open", reportType, "Overview", 0, getHelper().getSubAction());
            }else{
                fetchDashboardData(null, null, null, 0, null);
            }
        } else{
            showNoInternet();
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dashboard_detail, container,
                false);
        searchEdit = (EditText) rootView.findViewById(R.id.edSearch);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pbDD);

        // Created here, before any fetch, because fetchDashboardData and the callback both use it.
        items = new ArrayList<>();
        searchEdit.addTextChangedListener(this);
        searchEdit.setFilters(new InputFilter[]{inputFilter});
        // False when there are no arguments.
        fromBundle = getArguments() != null && getArguments().getBoolean(AppConstants.FROM_BUNDLE, false);


        if (fromBundle) {
            ((MainActivity) getActivity()).setBackNavigationIcon(true);
        }

        noDataView = (TextView) rootView.findViewById(R.id.txtNoDataAvalable);
        noDataView.setVisibility(View.GONE);

        listView = (ListView) rootView.findViewById(R.id.lvDashboardDetail);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh);
        // The layout may lack a SwipeRefreshLayout, in which case pull-to-refresh is never wired.
        if(swipeRefresh != null){
            swipeRefresh.setColorSchemeColors(
                    ResourcesCompat.getColor(getResources(), R.color.mapBlue, null),
                    ResourcesCompat.getColor(getResources(), R.color.mapGreen, null),
                    ResourcesCompat.getColor(getResources(), R.color.mapYellow, null));
            swipeRefresh.setOnRefreshListener(this);
        }


        setupItemClick();

        try {
            // With no arguments, status becomes "TOTAL", then the getBoolean call on null throws.
            // That is caught, so tempReport stays false. With arguments but no "status" key,
            // status is null.
            status = getArguments() != null? getArguments().getString("status"): "TOTAL";
            tempReport = getArguments().getBoolean("isTempReport", false);
            Log.d("Status",""+status);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        adapter = new DashboardDetailAdapter(activity);
        listView.setAdapter(adapter);

        FragmentActivity hostActivity = activity;
        if(hostActivity != null){
            ActionBar actionBar = ((AppCompatActivity) hostActivity).getSupportActionBar();
            if(actionBar != null){
                // reportType is sent as fromBundleType in fetches. It stays "" when there is no
                // host activity or action bar.
                if(tempReport){
                    actionBar.setTitle(R.string.TEMPERATURE_REPORT);
                    reportType = "1611";
                }else {
                    actionBar.setTitle(R.string.status);
                    reportType = "1243";
                }
                actionBar.setSubtitle((CharSequence) null);
            }
        }

        return rootView;
    }



    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onRefresh() {

        // Sends "Reset" where onResume sends "Open". The swipe spinner is stopped at once, while
        // progressBar tracks the actual request.
        AppUtils.hideKeyboard(getActivity(), searchEdit);
        if (isNetworkAvailable()) {
            fetchDashboardData("Reset", reportType, "Overview", 0, getHelper().getSubAction());
        }else
            showNoInternet();

        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

        // Taps do nothing for temperature reports or when offline. position indexes the adapter's
        // current, possibly filtered, rows.
        if(!tempReport && NetworkUtils.isOnline((Context) activity)) {
            DashboardDetailItem item = (DashboardDetailItem) adapter.getItem(position);


            // Rows whose status contains NODATA cannot be opened and show the no-data message.
            if (!item.getVehicleStatus().contains("NODATA")) {
                hideKeyboard();
                getHelper().clearSpToken();
                LiveTrackingItem liveTrackingItem = new LiveTrackingItem();
                liveTrackingItem.setVehicleNumber(item.getVehicleNumber());
                liveTrackingItem.setVehicleId(item.getVehicleId());
                // lat and lon are parsed as doubles. A value that is not numeric throws
                // NumberFormatException here.
                liveTrackingItem.setLat(Double.parseDouble(item.getLat()));
                // The target activity gets these fields in a LiveTrackingItem extra named
                // openTooltipModel.
                liveTrackingItem.setLon(Double.parseDouble(item.getLon()));
                liveTrackingItem.setInsertedTime(item.getDataReceiveTime());
                liveTrackingItem.setVehicletype(item.getVehicleType());
                liveTrackingItem.setVehiclestatus(item.getVehicleStatus());
                startActivity(new Intent(getAppContext(), SingleVehicleActivity.class)
                        .putExtra("openTooltipModel", liveTrackingItem));

                getHelper().setSubAction("");

            } else
                showError(getAppContext().getString(R.string.no_data));
        }

    }

    @Override
    public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {

        // Filtering runs asynchronously and reports the match count. With no matches and a
        // non-empty query, the message is the prefix plus the query, and the query part is red and
        // bold. For example, "No match found for " (19 chars) plus "MH12" colours characters 19 to
        // 23.
        adapter.getFilter().filter(charSequence.toString(), count -> {
            if (count == 0 && !charSequence.toString().equals("")) {
                String searchString = getAppContext().getString(R.string.no_match_found_for) + " ";
                noDataView.setText(searchString);
                highlightText(searchString + charSequence.toString(),
                        searchString.length(), charSequence.length() + searchString.length());
                noDataView.setVisibility(View.VISIBLE);
            } else {
                noDataView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Row taps are only wired when ALLOWED_ITEM_IDS contains one of these two ids; otherwise the
     * list is not clickable.
     */
    public void setupItemClick() {
        if (AppConstants.ALLOWED_ITEM_IDS.contains("1475") ||
                AppConstants.ALLOWED_ITEM_IDS.contains("2032")) {
            listView.setOnItemClickListener(this);
        }
    }




}
