/*
 * Shows the patrolman report for one day as a sortable, searchable table with a slide-out panel of
 * exception filters. onCreateView binds the views, sets the date to the start of today, wires up
 * the table and the filter list, and starts two requests: one for the filters and one for the
 * report in "Open" mode. Choosing a date or a filter clears the search box and reloads the report
 * in "Filter" mode for the calendar's day and selectedFilter. ReportObserver and
 * ExceptionFilterObserver write their results back into the package-visible fields.
 */
package com.taltator.flitrack.vts.masterreport.petrolman;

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
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welratec.report.overview.FixTableLayout;
import com.welratec.report.overview.adapter.TableAdapter;
import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.masteradapter.PetrolManFilterAdapter;
import com.taltator.flitrack.vts.models.PetrolManReportItem;
import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;
import com.taltator.flitrack.vts.slideDatePicker.SlideDatePicker;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.indiabesttrack.vts.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class MasterPetrolManSummary extends BaseFragment implements TextWatcher, View.OnClickListener,
		PetrolManFilterAdapter.OnFilterClickListener {

	private Unbinder unbinder;
	TableAdapter<PetrolManReportItem> reportTable;
	FixTableLayout fixTableLayout;
	Button btnDate;
	private DatePickerListener dateListener;
	SimpleDateFormat dateFormat;
	Calendar calendar;
	EditText edSearch;
	String searchText;
	RecyclerView recyclerView;
	ConstraintLayout panelFilter;
	PetrolManFilterAdapter filterAdapter;

	/**
	 * Sent as the filter argument of every report request; it starts at the default value and
	 * changes only when a filter row is picked.
	 */
	private String selectedFilter = AppConstants.PETROL_MAN_FILTER_DEFAULT;
	io.reactivex.disposables.Disposable disposable;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
		if (disposable != null)
			disposable.dispose();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_petrolman_overview, container, false);
        // Binding must come before setupDate and the listeners below, because they use the views
        // that the binding fills.
        unbinder = ButterKnife.bind(this, view);
        setToolbarTitle(getString(R.string.PETROL_MAN_REPORT));
		setupDate();
		setHasOptionsMenu(true);
		edSearch.addTextChangedListener(this);
		reportTable = new TableAdapter<>(fixTableLayout,
				PetrolManReportItem.Companion.getTitleItems(requireActivity()),
				new ArrayList<>(),
				getResources().getString(R.string.master_report_employee_name));
		reportTable.addFilterConsumers(PetrolManReportItem::getEmployeeName);
		// Tapping a header sorts by that column. Indexes 0 to 8 and 16 compare text ignoring case,
		// 9, 10 and 13 to 15 compare doubles, and 11 and 12 compare ints, so the time columns sort
		// by character order. Returning null satisfies the listener's return type.
		reportTable.setOnTextBindListener((columnIndex, header, view1) -> {
			reportTable.sortByColumn(columnIndex, (item, item1) -> {
				switch (columnIndex) {
					case 0: return item.getEmployeeName().compareToIgnoreCase(item1.getEmployeeName());
					case 1: return item.getDeviceName().compareToIgnoreCase(item1.getDeviceName());
					case 2: return item.getRouteName().compareToIgnoreCase(item1.getRouteName());
					case 3: return item.getAllocatedStartTime().compareToIgnoreCase(item1.getAllocatedStartTime());
					case 4: return item.getActualStartTime().compareToIgnoreCase(item1.getActualStartTime());
					case 5: return item.getAllocatedEndTime().compareToIgnoreCase(item1.getAllocatedEndTime());
					case 6: return item.getActualEndTime().compareToIgnoreCase(item1.getActualEndTime());
					case 7: return item.getStartPoint().compareToIgnoreCase(item1.getStartPoint());
					case 8: return item.getEndPoint().compareToIgnoreCase(item1.getEndPoint());
					case 9: return Double.compare(item.getAllocatedKm(), item1.getAllocatedKm());
					case 10: return Double.compare(item.getActualTotalKm(), item1.getActualTotalKm());
					case 11: return Integer.compare(item.getAllocatedTrip(), item1.getAllocatedTrip());
					case 12: return Integer.compare(item.getActualTrip(), item1.getActualTrip());
					case 13: return Double.compare(item.getMaxSpeed(), item1.getMaxSpeed());
					case 14: return Double.compare(item.getAvgSpeed(), item1.getAvgSpeed());
					case 15: return Double.compare(item.getStoppageGreaterThen(), item1.getStoppageGreaterThen());
					case 16: return item.getLastLocation().compareToIgnoreCase(item1.getLastLocation());
					default: return -1;
				}
			});
			return null;
		});
		filterAdapter = new PetrolManFilterAdapter(requireActivity(), this);
		recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
		recyclerView.setAdapter(filterAdapter);
		// Both requests start together; the report does not wait for the filter list and goes out
		// with the default filter.
		loadExceptionFilters();
		loadReport("Open");
		return view;
	}
	
	private void setupDate() {
		calendar= AppUtils.getCalendar(requireActivity());
		dateFormat=AppUtils.getDateFormat(requireActivity(), getHelper().getUserDateFormat());
		// Zeroing the hour, minute and second puts the first date at the start of today; only the
		// day reaches the server.
		calendar.set(Calendar.SECOND,0);
		calendar.set(Calendar.MINUTE,0);
		calendar.set(Calendar.HOUR_OF_DAY,0);
		btnDate.setText(dateFormat.format(calendar.getTime()));
		dateListener=new PetrolManDateListener(this);
		btnDate.setOnClickListener(this);
		panelFilter.setOnClickListener(this);
	}

	// Lets the date listener reload the report through the private request method.
	static void reloadReport(MasterPetrolManSummary summary, String mode) {
		summary.loadReport(mode);
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		try{
			// The text is kept in searchText so ReportObserver can apply it again to rows that
			// arrive later. setText("") in the date and filter handlers also comes through here,
			// which resets it to empty.
			searchText=edSearch.getText().toString().toLowerCase(Locale.ENGLISH);
			// An empty search filters too, so clearing the box shows all rows again.
			reportTable.getFilter().filter(searchText);

		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_livetracking, menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every options item opens the filter panel and hides the keyboard, because the selected
		// item is not checked.
		panelFilter.setVisibility(View.VISIBLE);
		AppUtils.hideKeyboard(requireActivity(), edSearch);
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btnDate:
                // The picker opens on the selected day, hides the time, and allows no date after
                // today as read from a fresh calendar.
                SlideDatePicker.Builder builder = new SlideDatePicker.Builder(((FragmentActivity) getActivity()).getSupportFragmentManager());
                builder.setIs24HourTime(true);
				builder.setListener(dateListener);
				builder.setInitialDate(calendar.getTime());
				builder.setTheme(1);
				builder.setShowTime(false);
				builder.setMaxDate(AppUtils.getCalendar(requireActivity()).getTime());
				builder.setIndicatorColor(Color.parseColor("#1B9FCF"));
                builder.build().show();
				break;
			case R.id.panelFilter:
				if (panelFilter.getVisibility() == View.VISIBLE)
					panelFilter.setVisibility(View.GONE);
				break;
		}
	}

	private void loadReport(String mode) {
		// Without a network, the table and the progress indicator are left alone and only the
		// no-internet message shows.
		if (isNetworkAvailable()) {
			// Clearing the rows and showing progress before the request stops the previous day's
			// or filter's rows from staying on screen; ReportObserver hides the progress on both
			// success and error.
			reportTable.clearData();
			showProgress(true);
			// The call runs on the io scheduler and delivers on the main thread, where the
			// observer touches views. The day is sent as dd-MM-yyyy, and the fixed arguments are
			// passed as given.
			getApiService()
					.getPatrolmanReport("getPatrolmanReport",
							getHelper().getUserId(),
							selectedFilter,
							AppUtils.formatDate("dd-MM-yyyy", calendar.getTimeInMillis()),
							mode, "2569", "Overview",
							getHelper().getSubAction(),
							0)
					.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
					.subscribeOn(io.reactivex.schedulers.Schedulers.io())
					.subscribe(new ReportObserver(this));
		} else
			showNoInternet();
	}

	private void loadExceptionFilters() {
		if (isNetworkAvailable()) {
			if (filterAdapter != null) filterAdapter.clearItems();
			getApiService()
					.getPatrolmanExceptionalFilter("getPatrolmanExceptionalFilter",
							getHelper().getUserId())
					.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
					.subscribeOn(io.reactivex.schedulers.Schedulers.io())
					.subscribe(new ExceptionFilterObserver(this));
		} else
			showNoInternet();
	}

	@Override
	public void onItemClick(int position) {
		// Clearing the search first makes onTextChanged reset searchText, so the new response is
		// not filtered by the old search.
		edSearch.setText("");
		// The tapped row's value becomes the filter for this request and for later ones, including
		// those made after a date change.
		selectedFilter = filterAdapter.getItem(position).getValue();
		loadReport("Filter");
		panelFilter.setVisibility(View.GONE);
	}
}
