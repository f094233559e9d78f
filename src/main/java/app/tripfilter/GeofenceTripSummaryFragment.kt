/*
 * Shows a geofence trip summary report in a fixed table, with a side filter panel for choosing
 * vehicles and a date range and a search box that filters the loaded rows. Control runs from
 * onViewCreated, which prepares lists, dates, listeners and the table, to toggleFilterPanel, which
 * loads the vehicle list the first time the panel opens. The vehicle list's checks become
 * checkedVehicleIds, and btnFilterApply copies them into appliedVehicleIds and selectedVehicleIds
 * before loadTripReport sends the request. Helper objects built with the fragment reach its
 * private state through the companion accessors, so onViewCreated must have run before any of them
 * are used.
 */
package app.tripfilter

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView

import com.taltator.flitrack.vts.extra.Utilty
import com.taltator.flitrack.vts.masteradapter.GeofenceTripSummaryTable
import com.taltator.flitrack.vts.models.GeofenceTripSummaryModel
import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener
import com.taltator.flitrack.vts.slideDatePicker.SlideDatePicker
import com.taltator.flitrack.vts.widgets.BaseFragment
import com.welratec.report.overview.FixTableLayout
import com.taltator.indiabesttrack.vts.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers


import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

@Suppress("DEPRECATION")
class GeofenceTripSummaryFragment : BaseFragment(), View.OnClickListener, TextWatcher,
    AdapterView.OnItemClickListener {

    /**
     * Set in setupDateFields: fromCalendar starts at midnight of the current day and toCalendar at
     * the current time, both from the user's calendar.
     */
    private lateinit var fromCalendar: Calendar
    private lateinit var toCalendar: Calendar
    private lateinit var displayDateFormat: SimpleDateFormat
    /**
     * Built in onViewCreated; loadTripReport clears it before every request and the search box
     * filters it.
     */
    private lateinit var masterAdapter: GeofenceTripSummaryTable
    /**
     * Both lists start empty in onViewCreated, and toggleFilterPanel reads an empty vehicleIds as
     * "vehicles not loaded yet"; they are filled only through the companion accessors.
     */
    private lateinit var vehicleNames: ArrayList<String>
    private lateinit var vehicleIds: ArrayList<String>
    /**
     * Written only through setVehicleArrayAdapter in the companion.
     */
    private var vehicleArrayAdapter: ArrayAdapter<String>? = null
    private lateinit var fromDateListener: DatePickerListener
    private lateinit var toDateListener: DatePickerListener
    /**
     * Ids sent with the report request; btnApply refuses to load while this is null or empty.
     */
    private var selectedVehicleIds: String? = null
    private var searchText: String? = null
    /**
     * Pending selection rebuilt on every tap in the vehicle list; it only takes effect once
     * btnFilterApply accepts it.
     */
    private var checkedVehicleIds: String? = null

    /**
     * Starts as "" rather than null, so closing the panel before any apply unchecks every row in
     * checkVehiclesInList.
     */
    private var appliedVehicleIds: String? = ""

    /**
     * Each getter runs a fresh findViewById on requireView(), so using one before onCreateView
     * returns or after the view is destroyed throws.
     */
    private val edSearch: EditText get() = requireView().findViewById(R.id.edSearch)!!
    private val lvVehicle: ListView get() = requireView().findViewById(R.id.lvVehicle)!!
    private val btnVehicle: Button get() = requireView().findViewById(R.id.btnVehicle)!!
    private val btnFilterApply: Button get() = requireView().findViewById(R.id.btnFilterApply)!!
    private val btnFromDate: Button get() = requireView().findViewById(R.id.btnFromDate)!!
    private val btnToDate: Button get() = requireView().findViewById(R.id.btnToDate)!!
    private val btnApply: Button get() = requireView().findViewById(R.id.btnApply)!!
    private val ivOverlay: ImageView get() = requireView().findViewById(R.id.ivOverlay)!!
    private val filterPanel: LinearLayout get() = requireView().findViewById(R.id.filterPanel)!!
    private val travelReportMain: LinearLayout get() = requireView().findViewById(R.id.travelReportMain)!!
    private val fixTableLayout: FixTableLayout get() = requireView().findViewById(R.id.fixTableLayout)!!
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.lay_fragment_geofence_trip_summary, container, false)
        setToolbarTitle(getString(R.string.GEOFENCE_TRIP_SUMMARY))
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true)
        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_livetracking, menu)
    }

    /**
     * The lists must exist before toggleFilterPanel checks vehicleIds.size, and the dates must be
     * set up before any picker button can be clicked.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vehicleNames = ArrayList()
        vehicleIds = ArrayList()
        setupDateFields()
        edSearch.addTextChangedListener(this)
        lvVehicle.onItemClickListener = this
        btnVehicle.setOnClickListener(this)
        btnFilterApply.setOnClickListener(this)
        ivOverlay.setOnClickListener(this)
        masterAdapter = GeofenceTripSummaryTable(
            fixTableLayout, GeofenceTripSummaryModel.getTitleItems(myContext), arrayListOf(),
            resources.getString(R.string.company)
        )
        // The mapper and handler objects are created with the fragment itself; the casts succeed
        // only if those classes implement the matching Kotlin function interfaces.
        masterAdapter.addFilterConsumers(StartFenceMapper(), EndFenceMapper())
        masterAdapter.setOnTextBindListener(SortColumnHandler(this) as (Int, String, android.widget.TextView?) -> Unit)
        masterAdapter.setClickListener(TripRowClickHandler(this) as (Int, GeofenceTripSummaryModel) -> Unit);
        // Runs the toggle once at start; if the panel starts hidden this opens it and, because
        // vehicleIds is still empty, triggers loadVehicles.
        toggleFilterPanel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Gives the report a default range of midnight today up to now; the display pattern puts the
     * date and the time on separate lines of each button.
     */
    private fun setupDateFields() {
        fromCalendar = Utilty.getUserCalendar(myContext)
        toCalendar = Utilty.getUserCalendar(myContext)
        displayDateFormat = Utilty.getUserDateFormat(myContext, helper.dateFormat + "\n" + helper.userTimeFormat)
        // Milliseconds are left as they are; the request string carries only whole seconds, so
        // they do not reach the server.
        fromCalendar[Calendar.SECOND] = 0
        fromCalendar[Calendar.MINUTE] = 0
        fromCalendar[Calendar.HOUR_OF_DAY] = 0
        btnFromDate.text = displayDateFormat.format(fromCalendar.time)
        btnToDate.text = displayDateFormat.format(toCalendar.time)
        toDateListener = ToDateListener(this)
        fromDateListener = FromDateListener(this)
        btnFromDate.setOnClickListener(this)
        btnToDate.setOnClickListener(this)
        btnApply.setOnClickListener(this)
    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        try {
            // Reads the field rather than the callback arguments, and lowercases with a fixed
            // locale so the result does not follow device-specific rules such as Turkish dotted i.
            // Any exception is only printed.
            searchText = edSearch.text.toString().lowercase(Locale.ENGLISH)
            searchText?.let {
                // An empty query filters too, so deleting the search text shows all rows again.
                masterAdapter.filter.filter(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun afterTextChanged(editable: Editable) {}
    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnFromDate -> {
                // The picker's maximum date is the user's current time, so a future start cannot
                // be chosen; the chosen value reaches fromDateListener.
                SlideDatePicker.Builder(myContext.supportFragmentManager).apply {
                    setListener(fromDateListener)
                    setDate(fromCalendar.time)
                    setPickerType(1)
                    setDatePattern(Utilty.formatDatePattern(dateFormatPattern()))
                    setMaxDate(Utilty.getUserCalendar(myContext).time)
                    setColor(Color.parseColor("#1B9FCF"))
                }.build().show()
            }
            R.id.btnToDate -> {
                SlideDatePicker.Builder(myContext.supportFragmentManager).apply {
                    setListener(toDateListener)
                    setDate(toCalendar.time)
                    setPickerType(1)
                    setDatePattern(Utilty.formatDatePattern(dateFormatPattern()))
                    setMaxDate(Utilty.getUserCalendar(myContext).time)
                    setColor(Color.parseColor("#1B9FCF"))
                }.build().show()
            }
            R.id.btnApply -> {
                // Loading needs an applied vehicle selection; without one the message is shown and
                // the panel toggles, which opens it when it is closed.
                if (selectedVehicleIds.isNullOrEmpty()) {
                    showMessage(getString(R.string.please_select_vehicle))
                    toggleFilterPanel()
                } else {
                    // Clearing the text fires onTextChanged with an empty query, so the table is
                    // unfiltered before the new rows arrive.
                    edSearch.setText("")
                    if (Utilty.isValidDateRange(fromCalendar, toCalendar, myContext)) {
                        Utilty.hideKeyboard(myContext, edSearch)
                        loadTripReport("Filter")
                    }
                }
            }
            R.id.btnVehicle -> {
                // Opening the list resets its checks to the applied selection, which throws away
                // ticks that were never applied.
                if (lvVehicle.visibility == View.VISIBLE) {
                    lvVehicle.visibility = View.GONE
                    btnVehicle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0)
                } else {
                    lvVehicle.visibility = View.VISIBLE
                    btnVehicle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rotatedrawable, 0)
                    checkVehiclesInList(appliedVehicleIds, lvVehicle)
                }
            }
            R.id.btnFilterApply -> {
                if (checkedVehicleIds.isNullOrEmpty()) {
                    showMessage(getString(R.string.please_select_vehicle))
                } else if (checkedVehicleIds?.split(",")?.size!! <= 10) {
                    // ListView returns null here when its choice mode is CHOICE_MODE_NONE; in that
                    // case the previously applied ids are loaded again.
                    if ((lvVehicle.checkedItemPositions) != null) {
                        appliedVehicleIds = Utilty.getCheckedItems(lvVehicle)
                        selectedVehicleIds = Utilty.getSelectedIds(lvVehicle, vehicleIds)
                    }
                    loadTripReport("Filter")
                    hideFilterPanel()
                } else {
                    showMessage(getString(R.string.maximum_vehicle))
                }
            }
            R.id.ivOverlay -> {
                hideFilterPanel()
            }
            else -> {}
        }
    }


    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (parent?.id) {
            R.id.lvVehicle -> {
                // Reset first so the value stays null when the list keeps no check state.
                checkedVehicleIds = null
                if (lvVehicle.checkedItemPositions != null) {
                    checkedVehicleIds = Utilty.getSelectedIds(lvVehicle, vehicleIds)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_filter) toggleFilterPanel()
        // The filter item only toggles the panel; every item still goes on to the base handling.
        return super.onOptionsItemSelected(item)
    }

    private fun toggleFilterPanel() {
        Utilty.hideKeyboard(myContext, btnVehicle)
        // Opening shifts the main content left by the panel's width. Before the first layout that
        // width is 0, so the first open made from onViewCreated moves nothing.
        if (filterPanel.visibility != View.VISIBLE) {
            filterPanel.visibility = View.VISIBLE
            ivOverlay.visibility = View.VISIBLE
            setPanelTranslation(-filterPanel.width.toFloat())
            // With no vehicles yet, both filter buttons are made unclickable and the list is
            // requested; nothing in this class makes them clickable again.
            if (vehicleIds.size == 0) {
                btnFilterApply.isClickable = false
                btnVehicle.isClickable = false
                loadVehicles()
            }
        } else {
            appliedVehicleIds?.let { checkVehiclesInList(it, lvVehicle) }
            // INVISIBLE rather than GONE keeps the panel laid out, so its width is known for the
            // next translation.
            filterPanel.visibility = View.INVISIBLE
            ivOverlay.visibility = View.GONE
            setPanelTranslation(0.0F)
        }
    }

    /**
     * Unlike toggleFilterPanel this always closes, and it also refreshes the table.
     */
    private fun hideFilterPanel() {
        appliedVehicleIds?.let { checkVehiclesInList(it, lvVehicle) }
        masterAdapter.notifyDataSetChanged()
        filterPanel.visibility = View.INVISIBLE
        ivOverlay.visibility = View.GONE
        setPanelTranslation(0.0F)
    }

    private fun loadVehicles() {
        try {
            showProgress()
            // The request runs on the io scheduler and its result is delivered on the main thread
            // to VehicleCallback. The catch covers only exceptions thrown while building or
            // subscribing; later errors go to the observer.
            apiService.request(
                "getAllVehicle",
                helper.userId,
                null,
                null,
                null
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VehicleCallback(this, this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadTripReport(action: String) {
        // When offline the table keeps its current rows; otherwise it is emptied so no old rows
        // stay during the new load.
        if (isNetworkAvailable()) {
            showProgress()
            masterAdapter.clearData()
            // Dates use the pattern dd-MM-yyyy HH:mm:ss, so midnight gives "00:00:00" and 9:05:07
            // gives "09:05:07". The remaining literal arguments are passed unchanged.
            apiService.requestReport(
                "getGeofenceTripReportData", helper.userId,
                Utilty.formatDate(
                    "dd-MM-yyyy HH:mm:ss",
                    fromCalendar.timeInMillis
                ),
                Utilty.formatDate(
                    "dd-MM-yyyy HH:mm:ss",
                    toCalendar.timeInMillis
                ),
                selectedVehicleIds, action, "2749", "Overview", helper.subAction, 0
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(GeofenceTripCallback(this, this))
        } else {
            showNoInternet()
        }
    }

    private fun setPanelTranslation(value: Float) {
        // A negative value moves the main content to the left, making room for the panel.
        travelReportMain.translationX = value
    }

    // Checks each list row whose text appears in the comma-separated selection and unchecks the rest
    fun checkVehiclesInList(selectedVehicles: String?, listView: ListView) {
        val selectedValueList: ArrayList<String> = ArrayList()
        if (selectedVehicles != null) {
            // dropLastWhile removes trailing empty parts, so "a,b," gives [a, b] and "" gives an
            // empty list, which unchecks every row. A null selection leaves the checks unchanged.
            val selectedItems1 = selectedVehicles.split(",").dropLastWhile { it.isEmpty() }
            selectedValueList.addAll(selectedItems1)
            val adapter = listView.adapter
            val count = adapter.count
            for (index in 0 until count) {
                val item = listView.adapter.getItem(index)
                // Rows are matched by their adapter item, so every item must be a String or the
                // cast throws.
                if (selectedValueList.contains(item as String)) {
                    listView.setItemChecked(index, true)
                } else {
                    listView.setItemChecked(index, false)
                }
            }
        }
    }

    /**
     * Static accessors that let helper objects holding the fragment read and set its private
     * state. The lateinit getters throw before onViewCreated has run, and getHostActivity throws
     * while the fragment is detached.
     */
    companion object {
        @JvmStatic fun getFromCalendar(fragment: GeofenceTripSummaryFragment) = fragment.fromCalendar
        @JvmStatic fun getToCalendar(fragment: GeofenceTripSummaryFragment) = fragment.toCalendar
        @JvmStatic fun getDisplayDateFormat(fragment: GeofenceTripSummaryFragment) = fragment.displayDateFormat
        @JvmStatic fun getSearchText(fragment: GeofenceTripSummaryFragment) = fragment.searchText
        @JvmStatic fun getMasterAdapter(fragment: GeofenceTripSummaryFragment) = fragment.masterAdapter
        @JvmStatic fun getVehicleNames(fragment: GeofenceTripSummaryFragment) = fragment.vehicleNames
        @JvmStatic fun getVehicleIds(fragment: GeofenceTripSummaryFragment) = fragment.vehicleIds
        @JvmStatic fun getVehicleArrayAdapter(fragment: GeofenceTripSummaryFragment) = fragment.vehicleArrayAdapter
        @JvmStatic fun setVehicleArrayAdapter(fragment: GeofenceTripSummaryFragment, adapter: ArrayAdapter<String>?) { fragment.vehicleArrayAdapter = adapter }
        @JvmStatic fun getHostActivity(fragment: GeofenceTripSummaryFragment) = fragment.requireActivity()
        @JvmStatic fun getAppliedVehicleIds(fragment: GeofenceTripSummaryFragment) = fragment.appliedVehicleIds
    }
}
