/*
 * Shows a fuel-estimate summary table for a chosen time range, with a slide-out filter panel for
 * companies, branches and fuel consumption type. onViewCreated builds the three multi-choice
 * lists, the date buttons and the table adapter, then requests the first report in "Open" mode.
 * Clicks on the lists update shared selection fields, and loadReport later sends them with the
 * dates. Company, branch and report requests run through callback objects that receive this
 * fragment. The companion accessors give those callbacks access to the private lists, adapters and
 * calendars. The search box narrows the rows already loaded through the adapter's filter.
 */
package com.taltator.flitrack.vts.masterreport.estimatedfuel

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
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import com.taltator.flitrack.vts.extra.Utilty
import com.taltator.flitrack.vts.models.EstimatedFuelSummaryModel
import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener
import com.taltator.flitrack.vts.slideDatePicker.SlideDatePicker
import com.taltator.flitrack.vts.widgets.BaseFragment
import com.taltator.indiabesttrack.vts.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * A fragment that also acts as the click, text-change and list-item listener for its own views.
 * onClick and onItemClick choose what to do by comparing the view id against the filter panel's
 * widgets.
 */
class EstimatedFuelFragment : BaseFragment(), View.OnClickListener, TextWatcher,
    AdapterView.OnItemClickListener {


    /**
     * Formats the from and to times for the date buttons. It is built in initDateFilters from the
     * user's date and time formats joined by a newline, so each button shows the date and the time
     * on two lines.
     */
    private lateinit var sdfDisplay: SimpleDateFormat

    /**
     * Start of the report range. initDateFilters sets it to midnight of the current day, and
     * loadReport reads it, so initDateFilters must run before the first loadReport.
     */
    private lateinit var calFrom: Calendar
    private lateinit var calTo: Calendar

    /**
     * Listeners passed to the date picker. Each one writes the picked date into its calendar and
     * refreshes the matching button.
     */
    private lateinit var toDateListener: DatePickerListener
    private lateinit var fromDateListener: DatePickerListener

    /**
     * Table adapter for the report rows. loadReport clears it before each request, and the search
     * box filters its rows.
     */
    private lateinit var adapter: TableAdapter<EstimatedFuelSummaryModel>
    /**
     * Last search text in lower case, kept so the companion's getSearchText can return it.
     */
    private var searchText: String? = null

    /**
     * Company and branch names and ids. Nothing in this class adds to them, so they are filled
     * from outside through the companion getters. onItemClick passes the id lists to
     * Utilty.getSavedItemIds.
     */
    private lateinit var alCompanyName: ArrayList<String>
    private lateinit var alCompanyId: ArrayList<String>
    private lateinit var alBranchName: ArrayList<String>
    private lateinit var alBranchId: ArrayList<String>
    /**
     * Fixed fuel types, filled in onViewCreated. The ids "0", "1" and "2" pair with All, Distance
     * and Duration by position.
     */
    private lateinit var alFuelConsumption: ArrayList<String>
    private lateinit var alFuelConsumptionId: ArrayList<String>

    /**
     * List adapters for the dropdowns. The company and branch adapters start as null and are set
     * through the companion setters.
     */
    private var companyAdapter: ArrayAdapter<String>? = null
    private var branchAdapter: ArrayAdapter<String>? = null
    private var fuelConsumptionAdapter: ArrayAdapter<String>? = null


    /**
     * Ids sent with the report. They stay null until something is checked, and loadReport passes
     * them as they are.
     */
    private var selectedCompanyId: String? = null
    private var selectedBranchId: String? = null

    /**
     * Comma-separated names of the checked companies and branches. btnCompany uses
     * selectedCompanyName to check the matching rows again.
     */
    private var selectedCompanyName = ""
    private var selectedBranchName = ""
    /**
     * Defaults to the All row with id "0", so a report requested before any fuel choice asks for
     * every type.
     */
    private var selectedFuelConsumption = "All"
    private var selectedFuelConsumptionId = "0"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is a shared master-summary layout. The title is the only part set
        // specifically for this report.
        val view = inflater.inflate(R.layout.lay_fragment_master_summary, container, false)
        setTitle(getString(R.string.ESTIMATE_FUEL))
        // Without this call Android would not call onCreateOptionsMenu or onOptionsItemSelected,
        // and the filter menu item would never appear.
        setHasOptionsMenu(true)
        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_livetracking, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        alCompanyName = ArrayList()
        alCompanyId = ArrayList()
        alBranchId = ArrayList()
        alBranchName = ArrayList()
        alFuelConsumption = ArrayList()
        alFuelConsumptionId = ArrayList()

        // Row 0 is "All". onItemClick and allItemsChecked treat index 0 as the select-all row, so
        // this order must stay.
        alFuelConsumption.add("All")
        alFuelConsumption.add("Distance")
        alFuelConsumption.add("Duration")

        alFuelConsumptionId.add("0")
        alFuelConsumptionId.add("1")
        alFuelConsumptionId.add("2")

        fuelConsumptionAdapter = ArrayAdapter(
            myContext,
            android.R.layout.simple_list_item_multiple_choice, alFuelConsumption
        )

        // Multiple-choice mode makes the ListView keep a checked state for each row.
        // isItemChecked, setItemChecked and checkedItemPositions depend on it.
        requireView().findViewById<ListView>(R.id.lvFuelConsumption)!!
            .setChoiceMode(ListView.CHOICE_MODE_MULTIPLE)
        requireView().findViewById<ListView>(R.id.lvFuelConsumption)!!.setAdapter(fuelConsumptionAdapter)
        requireView().findViewById<ListView>(R.id.lvFuelConsumption)!!.setOnItemClickListener(this)
        requireView().findViewById<Button>(R.id.btnFuelConsumption)!!.setOnClickListener(this)

        // Sets calFrom and calTo, which loadReport reads a few lines below.
        initDateFilters()
        requireView().findViewById<EditText>(R.id.edSearch)!!.addTextChangedListener(this)

        requireView().findViewById<ListView>(R.id.lvCompany)!!.setOnItemClickListener(this)
        requireView().findViewById<Button>(R.id.btnCompany)!!.setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnFilterApply)!!.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivOverlay)!!.setOnClickListener(this)

        requireView().findViewById<ListView>(R.id.lvBranch)!!.setOnItemClickListener(this)
        requireView().findViewById<Button>(R.id.btnBranch)!!.setOnClickListener(this)

        val tableLayout = requireView().findViewById<FixTableLayout>(R.id.fixTableLayout)!!
        val titles = EstimatedFuelSummaryModel.getTitleItems(myContext)
        val items = ArrayList<EstimatedFuelSummaryModel>()
        val entity = resources.getString(R.string.master_report_object)

        // The adapter must exist before loadReport runs, because loadReport calls
        // adapter.clearData. The rows start as an empty list and are filled when the report
        // response arrives.
        adapter = TableAdapter(tableLayout, titles, ArrayList(), entity)

        // The first load uses mode "Open" with the default range of midnight to now, and with no
        // company or branch chosen.
        loadReport("Open")

        adapter.addFilterConsumers(ObjectNumberExtractor())
        // The listener objects are cast to the function types that the adapter's setters take.
        // They receive this fragment so they can reach its state through the companion.
        adapter.setOnTextBindListener(FuelSortHeaderListener(this) as (Int, String, android.widget.TextView?) -> Unit)
        adapter.setOnRowClickListener(FuelItemClickListener(this) as (Int, EstimatedFuelSummaryModel) -> Unit)
    }

    /**
     * Checks the rows whose text appears in the comma-separated savedItems and unchecks every
     * other row. A null savedItems leaves all checks as they are. An empty string splits into one
     * empty piece, which dropLastWhile removes, so every row is unchecked. For example, "A,B,"
     * becomes [A, B], so only rows A and B stay checked.
     */
    fun checkListItems(savedItems: String?, listView: ListView) {
        val saveItemsList = ArrayList<String>()
        if (savedItems != null) {
            val items =
                savedItems.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            val itemsList = ArrayList(listOf(*items))
            saveItemsList.addAll(itemsList)

            val sizeAdapter = listView.adapter.count
            for (i in 0 until sizeAdapter) {
                val itemValue = listView.adapter.getItem(i) as String
                if (saveItemsList.contains(itemValue)) {
                    listView.setItemChecked(i, true)
                } else {
                    listView.setItemChecked(i, false)
                }
            }
        }
    }

    /**
     * Returns true only when every row from index 1 up to list.size - 1 is checked. Row 0, the
     * select-all row, is skipped. The loop stops at the first unchecked row. An empty list, or a
     * list with only the All row, returns false. Example: with All, Distance and Duration, if
     * Distance and Duration are checked it returns true, and the caller then checks All as well.
     */
    fun allItemsChecked(listView: ListView, list: ArrayList<String>): Boolean {
        var isAllItemsChecked = false
        if (list.size > 0) {
            for (i in 1 until list.size) {
                isAllItemsChecked = listView.isItemChecked(i)
                if (!isAllItemsChecked) {
                    break
                }
            }
        }
        return isAllItemsChecked
    }

    private fun initDateFilters() {
        // Both calendars come from the user's calendar, so they start at the current time. Only
        // calFrom is moved back to midnight, which makes the default range the current day so far.
        calFrom = Utilty.getUserCalendar(myContext)
        calTo = Utilty.getUserCalendar(myContext)
        sdfDisplay =
            Utilty.getUserDateFormat(myContext, helper.userDateFormat + "\n" + helper.userTimeFormat)
        calFrom.set(Calendar.SECOND, 0)
        calFrom.set(Calendar.MINUTE, 0)
        calFrom.set(Calendar.HOUR_OF_DAY, 0)
        requireView().findViewById<Button>(R.id.btnFromDate)!!.text =
            sdfDisplay.format(calFrom.time)
        requireView().findViewById<Button>(R.id.btnToDate)!!.text =
            sdfDisplay.format(calTo.time)

        // The picker calls these when the user confirms a date. Each one updates its calendar and
        // redraws its button, so the button text always matches what loadReport will send.
        toDateListener = object : DatePickerListener() {
            override fun onDateSet(date: Date) {
                calTo.time = date
                requireView().findViewById<Button>(R.id.btnToDate)!!.text =
                    sdfDisplay.format(calTo.time)
            }
        }

        fromDateListener = object : DatePickerListener() {
            override fun onDateSet(date: Date) {
                calFrom.time = date
                requireView().findViewById<Button>(R.id.btnFromDate)!!.text =
                    sdfDisplay.format(calFrom.time)
            }
        }

        // These three handlers are set here rather than in onViewCreated, so they are active only
        // after the listeners and calendars they use exist.
        requireView().findViewById<Button>(R.id.btnFromDate)!!.setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnToDate)!!.setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnApply)!!.setOnClickListener(this)
    }

    /**
     * The filter item toggles the panel. The panel is hidden with INVISIBLE rather than GONE, so
     * it keeps its laid-out width. That width is then used to slide the main content left by
     * exactly the panel's width.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_filter) {
            Utilty.hideKeyboard(myContext, requireView().findViewById<Button>(R.id.btnCompany)!!)
            if (requireView().findViewById<LinearLayout>(R.id.filterPanel)!!.visibility == View.INVISIBLE) {
                requireView().findViewById<LinearLayout>(R.id.filterPanel)!!.visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivOverlay)!!.visibility =
                    View.VISIBLE

                slidePanel(-requireView().findViewById<LinearLayout>(R.id.filterPanel)!!.width.toFloat())

                // The company button can't be clicked while no companies are known, and the apply
                // button can't be clicked either. Both are set before the company request starts.
                if (alCompanyId.size == 0) {
                    requireView().findViewById<Button>(R.id.btnCompany)!!.isClickable = false
                }
                requireView().findViewById<Button>(R.id.btnFilterApply)!!.isClickable = false

                // Companies are requested again each time the panel opens.
                loadCompanies()


            } else {
                requireView().findViewById<LinearLayout>(R.id.filterPanel)!!.visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.ivOverlay)!!.visibility = View.GONE
                // Translation 0 puts the main content back in its normal position.
                slidePanel(0f)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Moves only the main report container sideways. The filter panel itself stays in place, so a
     * negative value uncovers it.
     */
    private fun slidePanel(to: Float) {
        requireView().findViewById<LinearLayout>(R.id.travelReportMain)!!.translationX = to
    }

    /**
     * The request runs on the io scheduler and its result comes back on the main thread to
     * CompanyListCallback. The try block only catches exceptions thrown while building or
     * subscribing to the stream. Errors inside the stream go to the callback instead.
     */
    private fun loadCompanies() {
        showProgress()
        try {
            apiService.request("getCompany", helper.userId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CompanyListCallback(this, this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads branches for the comma-separated company ids in cmpId. The btnBranch click only calls
     * this after a company has been chosen.
     */
    private fun loadBranches(cmpId: String) {
        showProgress()
        try {
            apiService.requestBranch("getBranch", helper.userId, cmpId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BranchListCallback(this, this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Without a network it only shows the no-internet message and leaves the current rows in
     * place. Otherwise it clears the table first, so stale rows don't stay next to the new ones.
     * Both times are sent as "dd-MM-yyyy HH:mm:ss". The company and branch ids may be null when
     * nothing is chosen. The fuel id is "0" when more than one type is chosen. mode is "Open" for
     * the first load and "Filter" after an apply.
     */
    private fun loadReport(mode: String) {
        if (isNetworkAvailable) {
            showProgress()
            adapter.clearData()

            val userId = helper.userId
            val fromTime = Utilty.formatDate("dd-MM-yyyy HH:mm:ss", calFrom.timeInMillis)
            val toTime = Utilty.formatDate("dd-MM-yyyy HH:mm:ss", calTo.timeInMillis)

            apiService.request(
                "getEstimatedFuelSummaryReport", userId, fromTime, toTime,
                selectedCompanyId, selectedBranchId, selectedFuelConsumptionId, mode,
                "1932", "Overview", helper.subAction, 0
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(EstimatedFuelSummaryCallback(this, this))

        } else {
            showNoInternet()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Toggles the fuel list. Opening it collapses the company and branch lists, so at most
            // one dropdown is open at a time.
            R.id.btnFuelConsumption -> {

                var fuelConsumptionLView = requireView().findViewById<ListView>(R.id.lvFuelConsumption)!!

                if (fuelConsumptionLView.visibility == View.VISIBLE) {
                    fuelConsumptionLView = requireView().findViewById<ListView>(R.id.lvFuelConsumption)!!
                    fuelConsumptionLView.visibility = View.GONE
                } else {
                    requireView().findViewById<ListView>(R.id.lvBranch)!!.visibility = View.GONE
                    requireView().findViewById<ListView>(R.id.lvCompany)!!.visibility = View.GONE
                    requireView().findViewById<ListView>(R.id.lvFuelConsumption)!!.visibility = View.VISIBLE

                    requireView().findViewById<Button>(R.id.btnBranch)!!.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.rotatedrawable,
                        0
                    )
                    requireView().findViewById<Button>(R.id.btnCompany)!!.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.rotatedrawable,
                        0
                    )
                }

                requireView().findViewById<Button>(R.id.btnFuelConsumption)!!.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.down_arrow,
                    0
                )
            }

            // Toggles the company list. Closing it returns early and skips the re-check below.
            // Opening it hides the other two lists, then checks the rows named in
            // selectedCompanyName so the list shows the current selection.
            R.id.btnCompany -> {

                var companyListView = requireView().findViewById<ListView>(R.id.lvCompany)!!


                if (companyListView.visibility == View.VISIBLE) {
                    companyListView = requireView().findViewById<ListView>(R.id.lvCompany)!!
                    companyListView.visibility = View.GONE
                    requireView().findViewById<Button>(R.id.btnCompany)!!.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.down_arrow,
                        0
                    )
                    return
                } else {

                    companyListView = requireView().findViewById<ListView>(R.id.lvCompany)!!

                    companyListView.visibility = View.VISIBLE
                    requireView().findViewById<ListView>(R.id.lvBranch)!!.visibility = View.GONE
                    requireView().findViewById<ListView>(R.id.lvFuelConsumption)!!.visibility = View.GONE

                    requireView().findViewById<Button>(R.id.btnCompany)!!.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.rotatedrawable,
                        0
                    )
                    requireView().findViewById<Button>(R.id.btnBranch)!!.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.down_arrow,
                        0
                    )
                    requireView().findViewById<Button>(R.id.btnFuelConsumption)!!.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.down_arrow,
                        0
                    )
                }

                val isCompanyItemsChecked = selectedCompanyName
                val companyList = requireView().findViewById<ListView>(R.id.lvCompany)!!

                checkListItems(isCompanyItemsChecked, companyList)
            }

            // The branch list depends on a company choice. With a company chosen it asks for that
            // company's branches. Without one it shows a message, collapses the branch and fuel
            // lists and resets their arrows.
            R.id.btnBranch -> {

                var branchListView = requireView().findViewById<ListView>(R.id.lvBranch)!!
                if (branchListView.visibility == View.VISIBLE) {
                    branchListView = requireView().findViewById<ListView>(R.id.lvBranch)!!

                    branchListView.visibility = View.GONE
                    requireView().findViewById<Button>(R.id.btnBranch)!!.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.down_arrow,
                        0
                    )

                } else {

                    if (selectedCompanyId != null) {
                        loadBranches(selectedCompanyId!!)
                    } else {
                        Utilty.showMessage(rootView(), myContext.getString(R.string.please_select_company))

                        requireView().findViewById<ListView>(R.id.lvBranch)!!.visibility = View.VISIBLE
                        requireView().findViewById<ListView>(R.id.lvBranch)!!.visibility = View.GONE
                        requireView().findViewById<ListView>(R.id.lvFuelConsumption)!!.visibility = View.GONE

                        requireView().findViewById<Button>(R.id.btnBranch)!!.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.down_arrow,
                            0
                        )
                        requireView().findViewById<Button>(R.id.btnCompany)!!.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.rotatedrawable,
                            0
                        )
                        requireView().findViewById<Button>(R.id.btnFuelConsumption)!!.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.rotatedrawable,
                            0
                        )
                    }

                }
            }

            R.id.ivOverlay -> hideFilterPanel()

            // Applies the panel filters right away. Unlike btnApply, it does not check the date
            // range.
            R.id.btnFilterApply -> {
                loadReport("Filter")
                hideFilterPanel()
            }

            // The picker starts at the current from-date and can't go past the present moment in
            // the user's calendar.
            R.id.btnFromDate -> {
                SlideDatePicker.Builder(myContext.supportFragmentManager)
                    .setListener(fromDateListener)
                    .setDate(calFrom.time)
                    .setMode(1)
                    .setTheme(Utilty.getTheme(rootView()))
                    .setMaxDate(Utilty.getUserCalendar(myContext).time)
                    .setColor(Color.parseColor("#1B9FCF"))
                    .build().show()
            }

            R.id.btnToDate -> {
                SlideDatePicker.Builder(myContext.supportFragmentManager)
                    .setListener(toDateListener)
                    .setDate(calTo.time)
                    .setMode(1)
                    .setTheme(Utilty.getTheme(rootView()))
                    .setMaxDate(Utilty.getUserCalendar(myContext).time)
                    .setColor(Color.parseColor("#1B9FCF"))
                    .build().show()
            }
            R.id.btnApply -> {

                // Clearing the search box calls onTextChanged, which passes the empty text to the
                // filter, so the reloaded rows are not narrowed.
                requireView().findViewById<EditText>(R.id.edSearch)!!.setText("")

                // The report is reloaded only when the date range is valid. The search box has
                // already been cleared even when the range is rejected.
                if (Utilty.isValidDateRange(calFrom, calTo, myContext)) {
                    Utilty.hideKeyboard(myContext, requireView().findViewById<EditText>(R.id.edSearch)!!)

                    loadReport("Filter")
                }

            }
        }
    }

    /**
     * Refreshes the table before the panel closes. The panel goes back to INVISIBLE, so the next
     * open can measure its width again.
     */
    private fun hideFilterPanel() {
        adapter.notifyDataSetChanged()

        requireView().findViewById<LinearLayout>(R.id.filterPanel)!!.visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.ivOverlay)!!.visibility = View.GONE
        slidePanel(0f)
    }

    /**
     * In multiple-choice mode the ListView has already toggled the clicked row when this runs. Row
     * 0 works as select-all: if it was just unchecked, every row is cleared; if it was just
     * checked, every row is checked; a click on any other row unchecks row 0. Afterwards row 0 is
     * checked again only if allItemsChecked finds every other row checked.
     */
    override fun onItemClick(list: AdapterView<*>?, view: View?, position: Int, id: Long) {

        when (list?.id) {
            R.id.lvCompany -> {

                // Choosing companies also clears the branch name and id, so a branch picked under
                // the earlier company choice is not sent with the new one.
                selectedCompanyName = ""
                selectedBranchName = ""

                selectedCompanyId = null
                selectedBranchId = null

                if (position == 0 && !requireView().findViewById<ListView>(R.id.lvCompany)!!.isItemChecked(0)) {
                    for (i in 0 until requireView().findViewById<ListView>(R.id.lvCompany)!!.adapter.count) {
                        requireView().findViewById<ListView>(R.id.lvCompany)!!.setItemChecked(i, false)
                    }
                } else if (position == 0) {
                    for (i in 0 until requireView().findViewById<ListView>(R.id.lvCompany)!!.adapter.count) {
                        requireView().findViewById<ListView>(R.id.lvCompany)!!.setItemChecked(i, true)
                    }
                } else {
                    requireView().findViewById<ListView>(R.id.lvCompany)!!.setItemChecked(0, false)
                }

                // The names and ids are read from the list's checked rows after the toggling
                // above. The id lists supply the ids that match the checked positions.
                if (requireView().findViewById<ListView>(R.id.lvCompany)!!.checkedItemPositions != null) {
                    selectedCompanyName = Utilty.getSavedItems(requireView().findViewById<ListView>(R.id.lvCompany)!!)
                    selectedCompanyId = Utilty.getSavedItemIds(requireView().findViewById<ListView>(R.id.lvCompany)!!, alCompanyId)
                }

                requireView().findViewById<ListView>(R.id.lvCompany)!!.setItemChecked(
                    0, allItemsChecked(
                        requireView().findViewById<ListView>(R.id.lvCompany)!!, alCompanyName
                    )
                )
            }

            R.id.lvBranch -> {

                // Only the branch id is cleared here. selectedBranchName keeps its old value until
                // the checked rows are read below.
                selectedBranchId = null

                if (position == 0 && !requireView().findViewById<ListView>(R.id.lvBranch)!!.isItemChecked(0)) {
                    for (i in 0 until requireView().findViewById<ListView>(R.id.lvBranch)!!.adapter.count) {
                        requireView().findViewById<ListView>(R.id.lvBranch)!!.setItemChecked(i, false)
                    }
                } else if (position == 0) {
                    for (i in 0 until requireView().findViewById<ListView>(R.id.lvBranch)!!.adapter.count) {
                        requireView().findViewById<ListView>(R.id.lvBranch)!!.setItemChecked(i, true)
                    }
                } else {
                    requireView().findViewById<ListView>(R.id.lvBranch)!!.setItemChecked(0, false)
                }

                if (requireView().findViewById<ListView>(R.id.lvBranch)!!.checkedItemPositions != null) {
                    selectedBranchName = Utilty.getSavedItems(requireView().findViewById<ListView>(R.id.lvBranch)!!)
                    selectedBranchId = Utilty.getSavedItemIds(requireView().findViewById<ListView>(R.id.lvBranch)!!, alBranchId)
                }

                requireView().findViewById<ListView>(R.id.lvBranch)!!.setItemChecked(
                    0, allItemsChecked(
                        requireView().findViewById<ListView>(R.id.lvBranch)!!, alBranchName
                    )
                )
            }

            R.id.lvFuelConsumption -> {
                if (position == 0 && !requireView().findViewById<ListView>(R.id.lvFuelConsumption)!!.isItemChecked(0)) {
                    for (i in 0 until requireView().findViewById<ListView>(R.id.lvFuelConsumption)!!.adapter.count) {
                        requireView().findViewById<ListView>(R.id.lvFuelConsumption)!!.setItemChecked(i, false)
                    }
                } else if (position == 0) {
                    for (i in 0 until requireView().findViewById<ListView>(R.id.lvFuelConsumption)!!.adapter.count) {
                        requireView().findViewById<ListView>(R.id.lvFuelConsumption)!!.setItemChecked(i, true)
                    }
                } else {
                    requireView().findViewById<ListView>(R.id.lvFuelConsumption)!!.setItemChecked(0, false)
                }

                // Example: with Distance and Duration checked, the names give two parts, so the id
                // is reset to "0" instead of the ids of those two types.
                selectedFuelConsumption = Utilty.getSavedItems(requireView().findViewById<ListView>(R.id.lvFuelConsumption)!!)!!
                selectedFuelConsumptionId =
                    Utilty.getSavedItemIds(requireView().findViewById<ListView>(R.id.lvFuelConsumption)!!, alFuelConsumptionId)
                // more than one type selected: request all of them
                if (selectedFuelConsumption.split(",").size >= 2) {
                    selectedFuelConsumptionId = "0"
                }

                requireView().findViewById<ListView>(R.id.lvFuelConsumption)!!.setItemChecked(
                    0, allItemsChecked(
                        requireView().findViewById<ListView>(R.id.lvFuelConsumption)!!, alFuelConsumption
                    )
                )
            }
        }
    }

    /**
     * The text is read from the EditText rather than from s, and it is lowercased with a fixed
     * English locale. That keeps the result the same on devices with other default locales.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        try {
            searchText = requireView().findViewById<EditText>(R.id.edSearch)!!.text.toString().lowercase(Locale.ENGLISH)
            // Empty text is passed to the adapter's filter as well, so clearing the box restores
            // the full list.
            if (searchText == null) return
            adapter.filter.filter(searchText)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable) {
    }

    /**
     * Static accessors that give outside code, such as the callbacks built in this class, access
     * to private state. Getters for lateinit fields throw if called before onViewCreated has set
     * them. getActivity throws when the fragment is not attached.
     */
    companion object {
        @JvmStatic fun getBranchIds(fragment: EstimatedFuelFragment) = fragment.alBranchId
        @JvmStatic fun getBranchNames(fragment: EstimatedFuelFragment) = fragment.alBranchName
        @JvmStatic fun getCompanyIds(fragment: EstimatedFuelFragment) = fragment.alCompanyId
        @JvmStatic fun getCompanyNames(fragment: EstimatedFuelFragment) = fragment.alCompanyName
        @JvmStatic fun getCompanyAdapter(fragment: EstimatedFuelFragment) = fragment.companyAdapter
        @JvmStatic fun setCompanyAdapter(fragment: EstimatedFuelFragment, adapter: ArrayAdapter<String>?) { fragment.companyAdapter = adapter }
        @JvmStatic fun getBranchAdapter(fragment: EstimatedFuelFragment) = fragment.branchAdapter
        @JvmStatic fun setBranchAdapter(fragment: EstimatedFuelFragment, adapter: ArrayAdapter<String>?) { fragment.branchAdapter = adapter }
        @JvmStatic fun getSelectedCompanyName(fragment: EstimatedFuelFragment) = fragment.selectedCompanyName
        @JvmStatic fun getSelectedBranchName(fragment: EstimatedFuelFragment) = fragment.selectedBranchName
        @JvmStatic fun getActivity(fragment: EstimatedFuelFragment) = fragment.requireActivity()
        @JvmStatic fun getSearchText(fragment: EstimatedFuelFragment) = fragment.searchText
        @JvmStatic fun getAdapter(fragment: EstimatedFuelFragment) = fragment.adapter
        @JvmStatic fun getCalFrom(fragment: EstimatedFuelFragment) = fragment.calFrom
        @JvmStatic fun getCalTo(fragment: EstimatedFuelFragment) = fragment.calTo
        @JvmStatic fun getDisplayFormat(fragment: EstimatedFuelFragment) = fragment.sdfDisplay
    }
}
