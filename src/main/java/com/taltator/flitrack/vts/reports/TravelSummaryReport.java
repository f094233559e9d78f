/*
 * Shows a travel summary list for a date range and lets the user narrow it by company, branch and
 * group in a side filter panel. onCreateView binds views, sets the default range from the start of
 * the day to the current time and calls loadTravelSummary, which sends the range and the selected
 * id strings through an RxJava call whose result goes to TravelSummaryCallback. Tapping rows in
 * the company, branch and group lists rebuilds the name and id strings that later loads send, and
 * branches or groups are fetched only once a company id string exists. Typing in the search box
 * filters the adapter locally, and tapping a summary row opens TravelDetail with the same range
 * and that row's vehicle.
 */
package com.taltator.flitrack.vts.reports;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltator.flitrack.vts.adapters.TravelSummaryAdapter;
import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.models.TravelSummaryItem;
import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;
import com.taltator.flitrack.vts.slideDatePicker.SlideDatePicker;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.flitrack.vts.widgets.LoadingDialog;
import com.taltator.indiabesttrack.vts.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * fragment to display Travel summary data
 */
public class TravelSummaryReport extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TextWatcher {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Disposed in onDestroyView whenever it is not null.
     */
    io.reactivex.disposables.Disposable disposable;
    Button applyFilterButton;
    /**
     * btnBranch is assigned by TravelSummaryReport_ViewBinding; the other buttons are found by id
     * in onCreateView and initSearchViews.
     */
    Button btnBranch, companyButton, groupButton, fromDateButton, toDateButton;
    ArrayAdapter arrayAdapter;
    /**
     * Formats dates for the API and for the TravelDetail extras as dd-MM-yyyy HH:mm:ss, while
     * dateFormat builds the date button labels from the session's date and time formats.
     */
    private SimpleDateFormat dateTimeFormat;
    SimpleDateFormat dateFormat;
    ArrayList<String> companyItems, groupLabels, companyLabels, groupItems, branchLabels, branchItems;
    /**
     * Comma-separated labels of checked rows, read back by the check methods to restore checks; a
     * company tap resets companyNames and groupNames but leaves branchNames.
     */
    String companyNames = "", groupNames = "", branchNames = "";
    private ArrayList<String> selectedCompanies, selectedGroups, selectedBranches;
    ViewGroup filterPanel;
    private View rootView;
    ListView companyList, groupList, lvBranch;
    private ListView travelList;
    TextView noDataText;
    private EditText searchText;
    /**
     * Sent with every summary load; companyIdsText stays null until a company row is tapped, and
     * the branch and group buttons test it before fetching.
     */
    private String companyIdsText, groupIdsText, branchIdsText;
    ImageView overlayImage;
    private LinearLayout reportMain;
    ArrayAdapter<String> stringAdapter;
    LoadingDialog progressDialog;
    TravelSummaryAdapter travelAdapter;
    /**
     * The selected range, read by validateDateRange, loadTravelSummary and the detail intent; the
     * date picker listeners are built with this fragment.
     */
    Calendar fromCalendar, toCalendar;
    private DatePickerListener toDateListener, fromDateListener;

    public TravelSummaryReport() {
        // Required empty public constructor
    }

    /**
     * Refreshes the list, then closes the panel, hides the overlay and slides the report back to
     * offset 0.
     */
    private void hideFilterPanel() {
        if ( travelAdapter != null )
            travelAdapter.notifyDataSetChanged();
        filterPanel.setVisibility(View.INVISIBLE);
        overlayImage.setVisibility(View.GONE);
        setPanelTranslation(0.0f);
    }

    /**
     * Runs every time the filter panel is opened; the response goes to TravelCompanyCallback with
     * this fragment, and an exception while building the call is only printed.
     */
    private void loadCompanies() {
        showProgress(true);
        try {
            getApi().getCompanies("getCompany", getSession().getUserId(), null).

                    enqueue(new TravelCompanyCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the soft keyboard through the search box, so initSearchViews must have found
     * searchText first.
     */
    public void hideKeyboard() {
        AppUtils.hideKeyboard(getHostActivity(), searchText);
    }

    /**
     * Also creates and shows the loading dialog, so it must run before loadTravelSummary calls
     * progressDialog.show.
     */
    private void initSearchViews() {
        noDataText = (TextView) rootView.findViewById(R.id.txtNoDataAvalable);
        searchText = (EditText) rootView.findViewById(R.id.edSearch);
        fromDateButton = (Button) rootView.findViewById(R.id.btnFromDate);
        toDateButton = (Button) rootView.findViewById(R.id.btnToDate);
        travelList = (ListView) rootView.findViewById(R.id.travelList);
        Button travelApplyButton = (Button) rootView.findViewById(R.id.btnApply);
        searchText.addTextChangedListener(this);
        travelApplyButton.setOnClickListener(this);

        progressDialog = new LoadingDialog(getHostActivity(), R.style.CustomDialogTheme);
        progressDialog.show();
    }

    /**
     * The branch id string narrows the group query and is null while no branch row has been
     * tapped; the response goes to GroupListCallback2.
     */
    private void loadGroups(String companyIds, String branchIdsText) {
        showProgress(true);
        try {
            getApi().getGroups("getGroup", getSession().getUserId(), companyIds, branchIdsText).
                    enqueue(new GroupListCallback2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches branches for the checked companies; onClick calls it only once companyIdsText is
     * non-null.
     */
    private void loadBranches(String companyIdsText) {
        showProgress(true);
        try {
            getApi().getBranches("getBranch", getSession().getUserId(), companyIdsText).
                    enqueue(new BranchListCallback2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The from argument is sent as is: the first load from onCreateView passes Open, and both
     * apply buttons pass Filter.
     */
    private void loadTravelSummary(String from) {
        // Clearing the search box fires onTextChanged with an empty query before new data is
        // requested.
        searchText.setText(null);
        // Seconds are zeroed so both bounds are whole minutes, e.g. 10:15:42 is sent as 10:15:00.
        fromCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.SECOND, 0);

        String fromDate = dateTimeFormat.format(fromCalendar.getTime());
        String toDate = dateTimeFormat.format(toCalendar.getTime());
        progressDialog.show();
        // TextView.length counts the no-data text, so a leftover no-match message is hidden and
        // the search box cleared before reloading.
        if (noDataText.length() > 0) {
            searchText.setText("");
            searchText.clearFocus();
            noDataText.setVisibility(View.GONE);
        }
        // Old rows are removed at once, so the list is empty while the request runs.
        if (travelAdapter != null)
            travelAdapter.clear();
        // The request runs on the io scheduler and TravelSummaryCallback receives its events on
        // the main thread.
        getApi().getTravelSummary("getTravelSummary", getSession().getUserId(), fromDate, toDate,
                companyIdsText, branchIdsText, groupIdsText, from, "1228", "Overview", 0, getSession().getProjectId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).

                subscribe(new TravelSummaryCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls btnBranch and lvBranch, so neither may be used after the view is destroyed.
        unbinder.unbind();
        if (disposable != null)
            disposable.dispose();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.travel_summary_fragment, container, false);
        // Must happen before btnBranch and lvBranch are used further down, because only the
        // binding assigns them.
        unbinder = ButterKnife.bind(this, rootView);
        // The selection lists must exist before any check method runs, since each one clears its
        // list.
        selectedCompanies = new ArrayList<>();
        selectedGroups = new ArrayList<>();
        selectedBranches = new ArrayList<>();

        // The host must be an AppCompatActivity with a support action bar set, or the cast or
        // setTitle fails.
        ActionBar actionBar = ((AppCompatActivity) getHostActivity()).getSupportActionBar();
        actionBar.setTitle(R.string.TRAVEL_SUMMARY);

        reportMain = (LinearLayout) rootView.findViewById(R.id.travelReportMain);
        filterPanel = (ViewGroup) rootView.findViewById(R.id.filterPanel);
        companyItems = new ArrayList<>();
        companyLabels = new ArrayList<>();
        groupLabels = new ArrayList<>();
        groupItems = new ArrayList<>();

        // Runs before the date buttons and travelList are used below, because it is what finds
        // them.
        initSearchViews();
        companyButton = (Button) rootView.findViewById(R.id.btnCompany);
        groupButton = (Button) rootView.findViewById(R.id.btnGroup);
        applyFilterButton = rootView.findViewById(R.id.btnFilterApply);
        companyList = (ListView) rootView.findViewById(R.id.lvCompany);
        groupList = (ListView) rootView.findViewById(R.id.lvGroup);
        overlayImage = (ImageView) rootView.findViewById(R.id.iv_overlay);

        companyList.setOnItemClickListener(this);
        groupList.setOnItemClickListener(this);

        companyButton.setOnClickListener(this);
        groupButton.setOnClickListener(this);
        applyFilterButton.setOnClickListener(this);

        overlayImage.setOnClickListener(this);

        branchLabels = new ArrayList<>();
        branchItems = new ArrayList<>();
        lvBranch.setOnItemClickListener(this);
        btnBranch.setOnClickListener(this);

        // Both calendars start from what AppUtils.getCalendar returns; only fromCalendar is then
        // moved to midnight.
        fromCalendar = AppUtils.getCalendar(getHostActivity());
        toCalendar = AppUtils.getCalendar(getHostActivity());
        dateTimeFormat = AppUtils.getDateFormat(getHostActivity(), "dd-MM-yyyy HH:mm:ss");
        // The label pattern joins the session date and time formats with a newline, so each date
        // button shows the date above the time.
        dateFormat = AppUtils.getDateFormat(getHostActivity(), getSession().getDateFormat() + "\n" + getSession().getTimeFormat());

        // Default range runs from 00:00:00 of the day to the current time, e.g. 00:00 to 14:30 on
        // the same day.
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromDateButton.setText(dateFormat.format(fromCalendar.getTime()));
        toDateButton.setText(dateFormat.format(toCalendar.getTime()));


        // Each listener is built with this fragment and handed to the date picker that the
        // matching button opens.
        toDateListener = new TravelToDateListener(this);
        fromDateListener = new TravelFromDateListener(this);


        fromDateButton.setOnClickListener(this);
        toDateButton.setOnClickListener(this);
        travelList.setOnItemClickListener(this);


        // The adapter is set before the first load, so the clear in loadTravelSummary and the
        // filter in onTextChanged have a target.
        travelAdapter = new TravelSummaryAdapter(getHostActivity());
        travelList.setAdapter(travelAdapter);

        // First load uses Open; later loads from the apply buttons send Filter.
        loadTravelSummary("Open");

        return rootView;
    }

    /**
     * Shifts the report layout sideways: a negative value moves it left, by the panel width when
     * the filter opens, and 0 restores it.
     */
    public void setPanelTranslation(float value) {
        reportMain.setTranslationX(value);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_livetracking, menu);
    }

    /**
     * retrieve companyNames
     * <p>
     * iterate with the event list to compare the event values with selected items
     * match the values selected by the user
     *
     * @param companyNames comma-separated names to check
     */
    public void checkBranchItems(String companyNames, ListView lvBranch) {
        // The selection is cleared even for null names, but then the rows keep whatever checks
        // they had.
        selectedBranches.clear();
        if (companyNames != null) {
            // Matching is exact string equality per comma piece: A,B checks rows labelled A and B
            // and unchecks all others, while A, B yields A and " B", so only A matches.
            selectedBranches.addAll(Arrays.asList(companyNames.split(",")));
            // The list must already have an adapter whose items are Strings, or the cast below
            // throws.
            int itemCount = lvBranch.getAdapter().getCount();
            for (int i = 0; i < itemCount; i++) {
                final String event = (String) lvBranch.getAdapter().getItem(i);
                if (selectedBranches.contains(event)) {
                    lvBranch.setItemChecked(i, true);
                } else {
                    lvBranch.setItemChecked(i, false);
                }
            }
        }
    }

    /**
     * iterate with the Values
     * check the selected items based on flag variable
     * They updated the flag value and break the loop
     * <p>
     * return flag value
     */
    public boolean isAllChecked(ListView groupList, ArrayList<String> groupLabels) {
        // Row 0 is the select-all row and is skipped; the result is true only when rows 1 to size
        // minus one are all checked, e.g. size 3 with rows 1 and 2 checked. An empty or one-item
        // list gives false because the loop never runs.
        boolean isAllChecked = false;
        if (groupLabels.size() > 0) {
            // The bound comes from the passed list's size, not from the ListView's item count.
            for (int i = 1; i < groupLabels.size(); i++) {
                isAllChecked = groupList.isItemChecked(i);
                if (!isAllChecked)
                    break;
            }
        }
        return isAllChecked;
    }

    /**
     * Filtering happens in onTextChanged, so this and beforeTextChanged stay empty.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Company version of checkBranchItems: resets selectedCompanies and checks exactly the rows
     * whose text appears among the comma-separated names.
     */
    public void checkCompanyItems(String companyNames, ListView companyList) {
        selectedCompanies.clear();
        if (companyNames != null) {
            selectedCompanies.addAll(Arrays.asList(companyNames.split(",")));
            int itemCount = companyList.getAdapter().getCount();
            for (int i = 0; i < itemCount; i++) {
                final String event = (String) companyList.getAdapter().getItem(i);
                if (selectedCompanies.contains(event)) {
                    companyList.setItemChecked(i, true);
                } else {
                    companyList.setItemChecked(i, false);
                }
            }
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_filter) {
            hideKeyboard();
            // INVISIBLE means closed; opening reveals the panel and overlay and slides the report
            // left by the panel's width.
            if (filterPanel.getVisibility() == View.INVISIBLE) {
                filterPanel.setVisibility(View.VISIBLE);
                overlayImage.setVisibility(View.VISIBLE);
                setPanelTranslation(-filterPanel.getWidth());
                // The company button is blocked only while no company labels are loaded, but group
                // and apply are blocked on every opening, before companies are fetched again.
                if (companyLabels.size() == 0)
                    companyButton.setClickable(false);
                groupButton.setClickable(false);
                applyFilterButton.setClickable(false);
                loadCompanies();
            } else {
                // Closing undoes the opening but, unlike hideFilterPanel, does not refresh the
                // list.
                filterPanel.setVisibility(View.INVISIBLE);
                overlayImage.setVisibility(View.GONE);
                setPanelTranslation(0.0f);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    /**
     * Group version of checkCompanyItems, driven by selectedGroups.
     */
    public void checkGroupItems(String groupNames, ListView groupList) {
        selectedGroups.clear();
        if (groupNames != null) {
            selectedGroups.addAll(Arrays.asList(groupNames.split(",")));
            int itemCount = groupList.getAdapter().getCount();
            for (int i = 0; i < itemCount; i++) {
                final String event = (String) groupList.getAdapter().getItem(i);
                if (selectedGroups.contains(event)) {
                    groupList.setItemChecked(i, true);
                } else {
                    groupList.setItemChecked(i, false);

                }
            }
        }
    }
    @Override
    public void onClick(View v) {
        SlideDatePicker.Builder dateBuilder;
        switch (v.getId()) {

            // Both pickers open on their calendar's current value, allow dates from
            // AppUtils.getMinDate up to now, and report to their own listener.
            case R.id.btnFromDate:
                dateBuilder = new SlideDatePicker.Builder(getHostActivity().getSupportFragmentManager());
                dateBuilder.setListener(fromDateListener);
                dateBuilder.setDate(fromCalendar.getTime());
                dateBuilder.setType(1);
                dateBuilder.setMinDate(AppUtils.getMinDate(getHostActivity()));
                dateBuilder.setMaxDate(AppUtils.getCalendar(getHostActivity()).getTime());
                dateBuilder.setColor(Color.parseColor("#1B9FCF"));
                SlideDatePicker datePicker = dateBuilder.build();
                datePicker.show();
                break;

            case R.id.btnToDate:
                dateBuilder = new SlideDatePicker.Builder(getHostActivity().getSupportFragmentManager());
                dateBuilder.setListener(toDateListener);
                dateBuilder.setDate(toCalendar.getTime());
                dateBuilder.setType(1);
                dateBuilder.setMinDate(AppUtils.getMinDate(getHostActivity()));
                dateBuilder.setMaxDate(AppUtils.getCalendar(getHostActivity()).getTime());
                dateBuilder.setColor(Color.parseColor("#1B9FCF"));
                SlideDatePicker datePicker1 = dateBuilder.build();
                datePicker1.show();
                break;

            // The search-bar apply validates the range first; an invalid range only shows a toast
            // and leaves the list as it is.
            case R.id.btnApply:
                if (validateDateRange()) {
                    hideKeyboard();
                    loadTravelSummary("Filter");
                }
                break;

            // Opening the company list closes the group and branch lists and re-checks rows from
            // companyNames, so earlier picks reappear.
            case R.id.btnCompany:
                if (companyList.getVisibility() == View.VISIBLE) {
                    companyList.setVisibility(View.GONE);
                    companyButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
                } else {
                    companyList.setVisibility(View.VISIBLE);
                    groupList.setVisibility(View.GONE);
                    lvBranch.setVisibility(View.GONE);

                    companyButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rotatedrawable, 0);
                    groupButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
                    btnBranch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
                    checkCompanyItems(companyNames, companyList);
                }
                break;

            // Branches need a company id string; without one the user gets a toast and the branch
            // list ends up hidden.
            case R.id.btn_branch:
                if (lvBranch.getVisibility() == View.VISIBLE) {
                    lvBranch.setVisibility(View.GONE);
                    btnBranch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);

                } else {
                    if (companyIdsText != null) {
                        loadBranches(companyIdsText);
                    } else {
                        AppUtils.showToast(getHostActivity(), getHostActivity().getString(R.string.please_select_company));
                        lvBranch.setVisibility(View.VISIBLE);
                        lvBranch.setVisibility(View.GONE);
                        btnBranch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
                        companyButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rotatedrawable, 0);
                    }
                }

                break;

            case R.id.btnGroup:
                if (groupList.getVisibility() == View.VISIBLE) {
                    groupList.setVisibility(View.GONE);
                    groupButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
                } else {
                    // Groups are fetched for the checked companies together with any checked
                    // branches.
                    if (companyIdsText != null) {
                        loadGroups(companyIdsText, branchIdsText);
                    } else {
                        // Without companies, the company list is opened instead so the user can
                        // pick one first.
                        AppUtils.showToast(getHostActivity(), getHostActivity().getString(R.string.please_select_company));
                        companyList.setVisibility(View.VISIBLE);
                        groupList.setVisibility(View.GONE);
                        lvBranch.setVisibility(View.GONE);

                        groupButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
                        companyButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rotatedrawable, 0);
                        btnBranch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rotatedrawable, 0);

                    }
                }
                break;

            // This apply does not call validateDateRange; it loads and then closes the panel.
            case R.id.btnFilterApply:
                loadTravelSummary("Filter");
                hideFilterPanel();
                break;

            // Tapping the dimmed overlay closes the panel the same way the menu toggle does.
            case R.id.iv_overlay:
                filterPanel.setVisibility(View.INVISIBLE);
                overlayImage.setVisibility(View.GONE);
                setPanelTranslation(0.0f);
                break;

        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListView listView;
        ListView branchList;
        ArrayList<String> searchData;
        switch (parent.getId()) {
            // A summary row opens TravelDetail only when the range is valid and the device is
            // online.
            case R.id.travelList:
                if (validateDateRange()) {
                    if (isOnline()) {
                        try {
                            TravelSummaryItem travelItem = (TravelSummaryItem) travelAdapter.getItem(position);
                            // The session's selected vehicle is cleared before leaving this
                            // screen.
                            getSession().setSelectedVehicle("");
                            String speedUnit = "";
                            // Keeps the text before the first slash, e.g. km/h becomes km; a null
                            // unit leaves speedUnit empty.
                            if (travelItem.getSpeedunit() != null && travelItem.getSpeedunit().split("/").length > 0)
                                speedUnit = travelItem.getSpeedunit().split("/")[0];
                            Intent intent = new Intent(getHostActivity(), TravelDetail.class);
                            // The range goes out in the API pattern so TravelDetail can send it
                            // unchanged.
                            intent.putExtra(AppConstants.FROM_DATE, dateTimeFormat.format(fromCalendar.getTime()));
                            intent.putExtra(AppConstants.TO_DATE, dateTimeFormat.format(toCalendar.getTime()));
                            intent.putExtra("vehicleId", travelItem.getVehicleId());
                            intent.putExtra("vehicleNumber", travelItem.getVehicleNumber());
                            intent.putExtra(AppConstants.SPEED_UNIT, speedUnit);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        showOfflineMessage();
                    }
                }
                break;

            // Row 0 acts as select-all: after the ListView has toggled the tapped row, an
            // unchecked row 0 clears every row, a checked one checks every row, and a tap on any
            // other row unchecks row 0 until it is recomputed below.
            case R.id.lvCompany:
                // Any company change drops company and group names and ids, which are rebuilt
                // below only from the current checks.
                companyNames = "";
                groupNames = "";
                companyIdsText = null;
                groupIdsText = null;
                if (position == 0 && !companyList.isItemChecked(0)) {

                    for (int i = 0; i < companyList.getAdapter().getCount(); i++) {
                        companyList.setItemChecked(i, false);
                    }

                } else if (position == 0) {
                    for (int i = 0; i < companyList.getAdapter().getCount(); i++) {
                        companyList.setItemChecked(i, true);

                    }
                } else {
                    companyList.setItemChecked(0, false);
                }


                // An open group list was loaded for the old companies, so it is closed and its
                // data emptied.
                if (groupList.getVisibility() == View.VISIBLE) {
                    groupList.setVisibility(View.GONE);
                    groupLabels.clear();
                    groupItems.clear();
                }

                // getCheckedItemPositions is null when the list has no choice mode, and then names
                // stay empty and ids stay null.
                if (companyList.getCheckedItemPositions() != null) {
                    companyNames = AppUtils.getCheckedItemsText(companyList);
                    companyIdsText = AppUtils.getCheckedIds(companyList, companyLabels);


                }
                listView = companyList;
                searchData = companyItems;


                // Row 0 ends checked only if every other row is, so unchecking one company also
                // unchecks select-all.
                listView.setItemChecked(0, isAllChecked(listView, searchData));
                break;


            case R.id.lvGroup:
                // A group tap rebuilds only the group names and ids; company and branch picks are
                // kept.
                groupIdsText = null;
                if (position == 0 && !groupList.isItemChecked(0)) {
                    for (int i = 0; i < groupList.getAdapter().getCount(); i++) {
                        groupList.setItemChecked(i, false);
                    }

                } else if (position == 0) {
                    for (int i = 0; i < groupList.getAdapter().getCount(); i++) {
                        groupList.setItemChecked(i, true);
                    }
                } else {
                    groupList.setItemChecked(0, false);
                }


                if (groupList.getCheckedItemPositions() != null) {
                    groupNames = AppUtils.getCheckedItemsText(groupList);
                    groupIdsText = AppUtils.getCheckedIds(groupList, groupLabels);

                }
                listView = groupList;
                searchData = groupItems;
                listView.setItemChecked(0, isAllChecked(listView, searchData));
                break;

            case R.id.lv_branch:
                // Group ids are dropped too, because groups are fetched with branchIdsText.
                branchIdsText = null;
                groupIdsText = null;
                if (position == 0 && !lvBranch.isItemChecked(0)) {
                    for (int i = 0; i < lvBranch.getAdapter().getCount(); i++) {
                        lvBranch.setItemChecked(i, false);
                    }

                } else if (position == 0) {
                    for (int i = 0; i < lvBranch.getAdapter().getCount(); i++) {
                        lvBranch.setItemChecked(i, true);
                    }
                } else {
                    lvBranch.setItemChecked(0, false);
                }

                if (lvBranch.getCheckedItemPositions() != null) {
                    branchNames = AppUtils.getCheckedItemsText(lvBranch);
                    branchIdsText = AppUtils.getCheckedIds(lvBranch, branchLabels);
                }
                listView = lvBranch;
                branchList = lvBranch;
                searchData = branchItems;
                // branchList and listView both refer to lvBranch; row 0 is recomputed against
                // branchItems.
                branchList.setItemChecked(0, isAllChecked(listView, searchData));

                break;

        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Each keystroke scrolls to the top and filters the adapter with the query lowercased
            // in the English locale.
            travelList.smoothScrollToPosition(0);
            String stringFilter = searchText.getText().toString().toLowerCase(Locale.ENGLISH);
            travelAdapter.filter(stringFilter);
            // With no match, the message is the prefix, a space and the query, and the highlight
            // runs from the end of the prefix to the end, e.g. a 10-character prefix and query ab
            // give a 13-character text with characters 10 to 13 highlighted.
            if (travelAdapter.getCount() == 0) {
                String text = getHostActivity().getString(R.string.no_match_found_for);
                noDataText.setText(text);
                AppUtils.highlightText(text + " " + s.toString(), text.length(), s.length() + text.length() + 1, noDataText);
                noDataText.setVisibility(View.VISIBLE);
            } else
                noDataText.setVisibility(View.GONE);
        } catch (Exception e) {
            // Failures while filtering are printed and otherwise ignored.
            e.printStackTrace();
        }
    }
    /**
     * @return a Boolean
     * Validate the date range for data retrieval
     */
    public boolean validateDateRange() {
        // Called by the search-bar apply and before a detail row is opened.
        long fromTime = fromCalendar.getTimeInMillis();
        long toTime = toCalendar.getTimeInMillis();
        long timeDifference = toTime - fromTime;
        // Integer division truncates toward zero, so a to time 30 seconds before the from time
        // gives 0 minutes and passes this check, while a full minute before gives -1 and is
        // refused.
        long minuteDifference = timeDifference / 60000;
        // Only whole days count: 7 days 23 hours gives 7 and passes, 8 days gives 8 and is
        // refused, so a range may span just under 8 days.
        long dayDifference = timeDifference / (24 * 60 * 60 * 1000);
        if (minuteDifference < 0) {
            Toast.makeText(getHostActivity(), getHostActivity().getString(R.string.to_date_must_be_grater_then_from_date), Toast.LENGTH_LONG).show();
            return false;
        } else if (dayDifference > 7) {
            Toast.makeText(getHostActivity(), getHostActivity().getString(R.string.date_difference_not_allow_more_then_seven_day), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
