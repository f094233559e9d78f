/*
 * Stoppage summary screen. It requests the stop report for the date range and for whatever
 * company, branch and group ids are chosen in the slide-in filter panel, plus the vehicle id
 * passed in the arguments. Opening the filter menu fetches companies. The branch and group buttons
 * fetch their lists for the chosen companies, and each list's checks set the matching ids text.
 * The request is repeated with mode "Filter" from either Apply button. Typing in the search box
 * filters the loaded rows locally, and clearing the box is part of every reload.
 */
package com.taltator.flitrack.vts.reports;

import android.app.ProgressDialog;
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.taltator.flitrack.vts.adapters.StoppageSummaryAdapter;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.models.StopReportItem;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.indiabesttrack.vts.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Stoppage summary: per vehicle the running, idle and stop times and the number of stops for a date range,
 * narrowed by company / branch / group in the filter panel (and to one vehicle when opened with "vehicleId").
 */
public class StoppageSummaryReport extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TextWatcher {

    /**
     * Each ids list runs parallel to its names list, index for index. Row 0 of each list is the
     * "All" row, which is why isAllSelected and onItemClick treat position 0 apart from the rest.
     */
    ArrayList<String> companyIds = new ArrayList<>(), companyNames = new ArrayList<>();
    ArrayList<String> branchIds = new ArrayList<>(), branchNames = new ArrayList<>();
    ArrayList<String> groupIds = new ArrayList<>(), groupNames = new ArrayList<>();
    ArrayList<StopReportItem> stopReportItems = new ArrayList<>();
    ListView companyList, groupList, lvBranch;
    Button btnCompany, btnBranch, btnGroup, applyButton, fromDateButton, toDateButton;
    ArrayAdapter<String> rawListAdapter, listAdapter;
    String selectedCompanyNames, selectedBranchNames, selectedGroupNames;
    /**
     * A null ids text means no choice at that level, and the request is sent with null for it. The
     * branch and group buttons refuse to load until companyIdsText is set.
     */
    private String companyIdsText, branchIdsText, groupIdsText, vehicleId;
    TextView noDataText;
    private EditText searchText;
    StoppageSummaryAdapter stopReportAdapter;
    View filterPanel, overlayView;
    private View reportMain;
    ProgressDialog loadingDialog;
    Calendar fromCalendar, toCalendar;
    SimpleDateFormat dateFormat;
    private SimpleDateFormat dateTimeFormat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the filter menu item would not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.travel_summary_fragment, container, false);
        ActionBar actionBar = ((AppCompatActivity) getHostActivity()).getSupportActionBar();
        if (actionBar != null) actionBar.setTitle(R.string.STOPPAGE_SUMMARY);
        // This stays null when there are no arguments, so the report is not narrowed to one
        // vehicle.
        if (getArguments() != null) vehicleId = getArguments().getString("vehicleId");

        noDataText = rootView.findViewById(R.id.txtNoDataAvalable);
        searchText = rootView.findViewById(R.id.edSearch);
        fromDateButton = rootView.findViewById(R.id.btnFromDate);
        toDateButton = rootView.findViewById(R.id.btnToDate);
        reportMain = rootView.findViewById(R.id.travelReportMain);
        filterPanel = rootView.findViewById(R.id.filterPanel);
        overlayView = rootView.findViewById(R.id.iv_overlay);
        btnCompany = rootView.findViewById(R.id.btnCompany);
        btnBranch = rootView.findViewById(R.id.btn_branch);
        btnGroup = rootView.findViewById(R.id.btnGroup);
        applyButton = rootView.findViewById(R.id.btnFilterApply);
        companyList = rootView.findViewById(R.id.lvCompany);
        lvBranch = rootView.findViewById(R.id.lv_branch);
        groupList = rootView.findViewById(R.id.lvGroup);
        ListView stopList = rootView.findViewById(R.id.travelList);

        for (View view : new View[]{fromDateButton, toDateButton, rootView.findViewById(R.id.btnApply), btnCompany, btnBranch, btnGroup, applyButton, overlayView}) {
            view.setOnClickListener(this);
        }
        companyList.setOnItemClickListener(this);
        lvBranch.setOnItemClickListener(this);
        groupList.setOnItemClickListener(this);
        searchText.addTextChangedListener(this);

        stopReportAdapter = new StoppageSummaryAdapter(getHostActivity());
        stopList.setAdapter(stopReportAdapter);
        loadingDialog = new ProgressDialog(getHostActivity());

        fromCalendar = AppUtils.getCalendar(getHostActivity());
        toCalendar = AppUtils.getCalendar(getHostActivity());
        dateTimeFormat = AppUtils.getDateFormat(getHostActivity(), "dd-MM-yyyy HH:mm:ss");
        dateFormat = AppUtils.getDateFormat(getHostActivity(), getSession().getDateFormat() + "\n" + getSession().getTimeFormat());
        // Only the start is moved to midnight. The end stays at the moment the screen opened, so
        // the first "Open" load covers today so far.
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromDateButton.setText(dateFormat.format(fromCalendar.getTime()));
        toDateButton.setText(dateFormat.format(toCalendar.getTime()));

        loadStopReport("Open");
        return rootView;
    }

    private void loadStopReport(String mode) {
        if (!isOnline()) {
            showOfflineMessage();
            return;
        }
        // Clearing the box fires onTextChanged with empty text, which resets the adapter's filter
        // and hides the no-data text before the new rows arrive. This must happen before the
        // adapter is cleared and refilled.
        searchText.setText(null);
        noDataText.setVisibility(View.GONE);
        stopReportItems.clear();
        stopReportAdapter.clear();
        loadingDialog.show();
        // The loading dialog shown above is left open here; the enqueued StopReportCallback
        // receives the reply through this fragment.
        getApi().getReportData("getStopPageSummary", getSession().getUserId(),
                dateTimeFormat.format(fromCalendar.getTime()), dateTimeFormat.format(toCalendar.getTime()),
                companyIdsText, branchIdsText, groupIdsText, null, vehicleId, mode, "1217", "Overview", 0, getSession().getProjectId())
                .enqueue(new StopReportCallback(this));
    }

    /**
     * This moves the main report content, not the panel. Opening the panel shifts the report left
     * by the panel's width, and 0 puts it back.
     */
    public void setFilterPanelX(float x) {
        reportMain.setTranslationX(x);
    }

    ProgressDialog getProgress() {
        return loadingDialog;
    }

    /** Checks the rows whose label is one of the comma-separated names. */
    void restoreCompanyChecks(String names, ListView list) {
        // Every row is set explicitly, so rows whose label is not in the list get unchecked. A
        // null list of names leaves the current checks as they are.
        if (names == null) return;
        ArrayList<String> selected = new ArrayList<>(Arrays.asList(names.split(",")));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            list.setItemChecked(i, selected.contains((String) list.getAdapter().getItem(i)));
        }
    }

    void restoreBranchChecks(String names, ListView list) {
        // Branches and groups use the same label matching as companies.
        restoreCompanyChecks(names, list);
    }

    void restoreGroupChecks(String names, ListView list) {
        restoreCompanyChecks(names, list);
    }

    /** True when every row after the "All" row is checked. */
    boolean isAllSelected(ListView list, ArrayList<String> labels) {
        // This starts at index 1, skipping the "All" row, and stops at the first unchecked row.
        // For labels ["All","A","B"] it returns true only when rows 1 and 2 are both checked. With
        // only the "All" label the loop never runs, and the result is false.
        boolean allSelected = false;
        for (int i = 1; i < labels.size(); i++) {
            allSelected = list.isItemChecked(i);
            if (!allSelected) break;
        }
        return allSelected;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_livetracking, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_filter) {
            AppUtils.hideKeyboard(getHostActivity(), searchText);
            // The menu item toggles the panel. The overlay appears with the panel so that a tap
            // outside it closes the panel. The company list is fetched again on every opening, not
            // cached.
            boolean open = filterPanel.getVisibility() != View.VISIBLE;
            filterPanel.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
            overlayView.setVisibility(open ? View.VISIBLE : View.GONE);
            setFilterPanelX(open ? -filterPanel.getWidth() : 0);
            if (open) {
                showLoading(true);
                getApi().getCompanies("getCompany", getSession().getUserId(), null).enqueue(new CompanyListCallback(this));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFromDate:
                ReportDateListener.show(getHostActivity(), new ReportDateListener(fromCalendar, fromDateButton, dateFormat), fromCalendar);
                break;
            case R.id.btnToDate:
                ReportDateListener.show(getHostActivity(), new ReportDateListener(toCalendar, toDateButton, dateFormat), toCalendar);
                break;
            case R.id.btnApply:
                if (AppUtils.isValidDateRange(getHostActivity(), fromCalendar, toCalendar)) {
                    AppUtils.hideKeyboard(getHostActivity(), searchText);
                    loadStopReport("Filter");
                }
                break;
            case R.id.btnCompany:
                toggleList(companyList);
                break;
            case R.id.btn_branch:
                // Branches depend on the chosen companies, so this asks for a company first. While
                // the list is shown, a second tap hides it; otherwise branches are fetched again
                // for the current companyIdsText.
                if (companyIdsText == null) {
                    AppUtils.showToast(getHostActivity(), getString(R.string.please_select_company));
                } else if (lvBranch.getVisibility() == View.VISIBLE) {
                    lvBranch.setVisibility(View.GONE);
                } else {
                    showLoading(true);
                    getApi().getBranches("getBranch", getSession().getUserId(), companyIdsText).enqueue(new BranchListCallback(this));
                }
                break;
            case R.id.btnGroup:
                if (companyIdsText == null) {
                    AppUtils.showToast(getHostActivity(), getString(R.string.please_select_company));
                } else if (groupList.getVisibility() == View.VISIBLE) {
                    groupList.setVisibility(View.GONE);
                } else {
                    showLoading(true);
                    // branchIdsText may still be null here, so groups can be asked for by company
                    // alone.
                    getApi().getGroups("getGroup", getSession().getUserId(), companyIdsText, branchIdsText).enqueue(new GroupListCallback(this));
                }
                break;
            case R.id.btnFilterApply:
                loadStopReport("Filter");
                break;
            case R.id.iv_overlay:
                filterPanel.setVisibility(View.INVISIBLE);
                overlayView.setVisibility(View.GONE);
                setFilterPanelX(0);
                break;
        }
    }

    private void toggleList(ListView list) {
        // All three lists are hidden first, so at most one is ever open. Tapping the button of the
        // list that is already open closes it.
        boolean show = list.getVisibility() != View.VISIBLE;
        companyList.setVisibility(View.GONE);
        lvBranch.setVisibility(View.GONE);
        groupList.setVisibility(View.GONE);
        list.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListView list = (ListView) parent;
        // Tapping "All" copies its new checked state to every row. Tapping any other row unchecks
        // "All". Either way, the "All" row is recomputed below: checking the last unchecked item
        // checks "All" again.
        if (position == 0) {
            boolean all = list.isItemChecked(0);
            for (int i = 0; i < list.getAdapter().getCount(); i++) list.setItemChecked(i, all);
        } else {
            list.setItemChecked(0, false);
        }
        // This reads the checked labels before the "All" row is recomputed for the tapped list.
        String names = AppUtils.getCheckedItemsText(list);
        // A new company choice drops the branch and group names and ids, because those were picked
        // for the old companies. A new branch choice drops only the group ids.
        if (list == companyList) {
            list.setItemChecked(0, isAllSelected(list, companyNames));
            selectedCompanyNames = names;
            companyIdsText = AppUtils.getCheckedIds(list, companyIds);
            selectedBranchNames = null;
            selectedGroupNames = null;
            branchIdsText = null;
            groupIdsText = null;
        } else if (list == lvBranch) {
            list.setItemChecked(0, isAllSelected(list, branchNames));
            selectedBranchNames = names;
            branchIdsText = AppUtils.getCheckedIds(list, branchIds);
            groupIdsText = null;
        } else {
            list.setItemChecked(0, isAllSelected(list, groupNames));
            selectedGroupNames = names;
            groupIdsText = AppUtils.getCheckedIds(list, groupIds);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        stopReportAdapter.filter(s.toString().toLowerCase(Locale.ENGLISH));
        // The no-match text appears only when the query is not empty. Its highlight range runs
        // from the end of the prefix to the end of the query. For example, with a prefix of 18
        // characters and the query "ab", the string is prefix + " ab" and the range passed is 18
        // to 21, which covers the space and the query.
        if (stopReportAdapter.getCount() == 0 && s.length() > 0) {
            String text = getString(R.string.no_match_found_for);
            AppUtils.highlightText(text + " " + s, text.length(), s.length() + text.length() + 1, noDataText);
            noDataText.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
