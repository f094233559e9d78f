/*
 * Drives a frozen-header table built inside a FixTableLayout. One main RecyclerView draws every
 * column of each row, a left RecyclerView repeats the first column, an optional checkbox
 * RecyclerView adds a check per row, and two horizontal scroll strips hold the top and bottom
 * header cells. The constructor looks up those views, wires shared touch and scroll listeners,
 * installs this adapter on the main list and then builds the header cells once. All three lists
 * read the same data list, so changes end with a notify on all three adapters to keep the rows
 * aligned. Sorting either feeds sorted copies back through DiffUtil or reverses both row lists in
 * place, and static companion accessors expose internal state to code that only holds a
 * TableAdapter<*>.
 */
package com.welratec.report.overview.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.util.Log
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.table.ids.LayoutIds
import app.ids.ViewIds
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.model.TableConfig
import com.welratec.report.overview.model.TableRow
import com.welratec.report.overview.model.ColumnHeader
import com.welratec.report.overview.holder.OverviewViewHolder
import com.welratec.report.overview.widget.ObservableScrollView
import com.welratec.report.overview.widget.TableDrawables
import java.util.Collections
import java.util.Hashtable

/**
 * Generic over the row type so comparators and callbacks get typed rows. headers sets the column
 * count and each column's width in dp. bottomHeaders only supplies text when its size equals
 * headers.size. headers must not be empty, because the corner cell and the left column read
 * headers[0].
 */
@SuppressLint("ClickableViewAccessibility")
open class TableAdapter<T : TableRow>(
    internal val tableLayout: FixTableLayout,
    internal val headers: ArrayList<ColumnHeader>,
    private val bottomHeaders: ArrayList<ColumnHeader>,
    internal val cornerText: String
) : RecyclerView.Adapter<OverviewViewHolder>(), Filterable {
    /**
     * Each view lookup uses !!, so building the adapter on a FixTableLayout whose layout lacks any
     * of these ids throws NullPointerException at once.
     */
    internal val swipeRefresh =
        tableLayout.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh)!!
    internal val titleScroll =
        tableLayout.findViewById<ObservableScrollView>(ViewIds.titleView)!!
    internal val bottomScroll =
        tableLayout.findViewById<ObservableScrollView>(ViewIds.bottomView)!!
    internal val leftRecycler =
        tableLayout.findViewById<RecyclerView>(ViewIds.leftViews)!!
    internal val mainRecycler =
        tableLayout.findViewById<RecyclerView>(ViewIds.recyclerView)!!
    private val leftTopContainer =
        tableLayout.findViewById<ViewGroup>(ViewIds.left_top_view)!!
    private val leftBottomContainer =
        tableLayout.findViewById<ViewGroup>(ViewIds.left_bottom_view)!!
    internal val horizontalScroll =
        tableLayout.findViewById<ObservableScrollView>(ViewIds.hs_main)!!
    internal val checkboxRecycler =
        tableLayout.findViewById<RecyclerView>(ViewIds.rvCheckbox)!!
    private val topCheckboxContainer =
        tableLayout.findViewById<ViewGroup>(ViewIds.viewTopCheckbox)!!
    private val checkboxGroup =
        tableLayout.findViewById<Group>(ViewIds.groupCheckbox)!!

    /**
     * Monitor held while data or shadowData is cleared and refilled in submitItems,
     * submitBottomItems and clearData, so the diff dispatch and the refill happen as one step.
     */
    private val lock = Any()
    /**
     * Rows shown by all three lists. setItems and setDataList store the caller's list itself, so
     * later sorts clear, refill or reverse that same list.
     */
    internal var data = arrayListOf<T>()
    /**
     * Second row list kept beside data: setItems appends to it, sortByColumn sorts or reverses it
     * in step with data, and clearData empties it.
     */
    internal val shadowData = arrayListOf<T>()
    var onRowClick: ((pos: Int, item: T) -> Unit)? = null
        private set
    private var onCellsBind: ((pos: Int, textViews: ArrayList<TextView>, icons: ArrayList<ImageView>) -> Unit)? =
        null

    var onTextBind: ((pos: Int, text: String, textView: TextView?) -> Unit)? = null
        private set

    var onCheckChanged: ((pos: Int, item: T, checked: Boolean) -> Unit)? = null
        private set

    var onLeftCellBind: ((pos: Int, textView: TextView, icons: ImageView, rootView: View) -> Unit)? =
        null
        private set

    internal var tableConfig: TableConfig? = null
    internal var busy: Boolean = false
    internal val filterConsumers = arrayListOf<FilterConsumer<T>>()
    /**
     * Keyed by column position; a true entry makes sortByColumn reverse instead of sort. In this
     * class it is only read and cleared, and other code reaches it through getSortStates.
     */
    internal val sortStates = Hashtable<Int, Boolean>()
    /**
     * Keyed by adapter position rather than by row, so a check stays at its position when sorting
     * reorders rows. CheckBoxAdapter adds a false entry for each position it binds that has none.
     */
    val checkedStates = Hashtable<Int, Boolean>()
    internal var boldTextView: TextView? = null
    /**
     * Filled in buildHeaderViews with the corner icon first, then one icon per header, so 3
     * headers give 4 icons; clearData blanks them all.
     */
    private val sortIcons = arrayListOf<ImageView>()

    init {
        // Pull-to-refresh starts switched off. The listener is attached now, so turning refresh on
        // later needs no other wiring.
        swipeRefresh.setEnabled(false)
        swipeRefresh.setOnRefreshListener(OverviewRefreshListener(this))

        // The main list's manager is kept in a local so the same instance can be handed to
        // ScrollSyncListener below.
        val layoutManager = LinearLayoutManager(tableLayout.context)
        mainRecycler.setLayoutManager(layoutManager)
        leftRecycler.setLayoutManager(LinearLayoutManager(tableLayout.context))
        checkboxRecycler.setLayoutManager(LinearLayoutManager(tableLayout.context))
        mainRecycler.setNestedScrollingEnabled(false)

        // One detector is shared by the left column and checkbox touch listeners.
        val gestureDetector = GestureDetector(tableLayout.context, SingleTapListener())

        leftRecycler.setOnTouchListener(LeftViewTouchListener(this, gestureDetector))

        checkboxRecycler.setOnTouchListener(CheckTouchListener(this, gestureDetector))

        // A single listener instance is registered on the bottom, main and title horizontal
        // scrollers.
        val scrollChangeListener = HorizontalScrollSync(this)

        bottomScroll.setScrollChangeListener(scrollChangeListener)
        horizontalScroll.setScrollChangeListener(scrollChangeListener)
        titleScroll.setScrollChangeListener(scrollChangeListener)

        mainRecycler.addOnScrollListener(ScrollSyncListener(this, layoutManager))

        // Installed before buildHeaderViews, which installs the left and checkbox adapters. All of
        // them read data, which is still empty here.
        mainRecycler.setAdapter(this)

        bottomScroll.setVisibility(if (tableLayout.isBottomHeaderEnabled()) View.VISIBLE else View.GONE)
        leftBottomContainer.setVisibility(if (tableLayout.isBottomHeaderEnabled()) View.VISIBLE else View.GONE)

        buildHeaderViews()
    }

    /**
     * Checks each item while a submitted list is copied. It throws IllegalStateException on the
     * first null item, by which point the target list is already cleared and the earlier items are
     * already copied.
     */
    private fun ensureNonNull(x: Any?) {
        if (x == null) {
            throw IllegalStateException("null items are not allowed")
        }
    }

    /**
     * Replaces data with list and lets DiffUtil send fine-grained notifications to the main list
     * only. The diff is computed before data.clear(), while data still holds the old rows;
     * clearing first would make every row look inserted. A null list clears everything through
     * clearData instead.
     */
    private fun submitItems(list: List<T>?) {
        if (list == null) {
            clearData()
            return
        }
        synchronized(lock) {
            val result = DiffUtil.calculateDiff(DataDiffCallback(this, list))
            data.clear()
            for (item in list) {
                ensureNonNull(item)
                data.add(item)
            }
            result.dispatchUpdatesTo(this)
        }
    }

    /**
     * Checks identity first, then equals, so two distinct rows that compare equal count as the
     * same item. Two nulls match through ===, and a single null never matches.
     */
    internal fun isSameItem(oldItem: T?, newItem: T?): Boolean =
        oldItem === newItem || oldItem != null && oldItem == newItem

    /**
     * Swaps in newDataList by reference, leaves shadowData untouched, and redraws all three lists
     * without a diff or a scroll reset.
     */
    internal fun setDataList(newDataList: ArrayList<T>) {
        data = newDataList
        notifyDataSetChanged()
        leftRecycler.adapter?.notifyDataSetChanged()
        checkboxRecycler.adapter?.notifyDataSetChanged()
    }

    /**
     * Uses the same diff-then-refill as submitItems, but into shadowData. The result is still
     * dispatched to this adapter, whose count comes from data. A null list clears data too, not
     * only shadowData.
     */
    private fun submitBottomItems(list: List<T>?) {
        if (list == null) {
            clearData()
            return
        }
        synchronized(lock) {
            val result = DiffUtil.calculateDiff(CopyDataDiffCallback(this, list))
            shadowData.clear()
            for (item in list) {
                ensureNonNull(item)
                shadowData.add(item)
            }
            result.dispatchUpdatesTo(this)
        }

    }

    /**
     * Reached from outside through areContentsTheSame. Both null gives true and exactly one null
     * gives false.
     */
    internal fun isSameContents(oldItem: T?, newItem: T?): Boolean {
        if (oldItem == null && newItem == null) {
            return true
        }
        if (oldItem != null && newItem != null) {
            // Two non-null items always count as having the same contents.
            onItemAdded(oldItem)
            onItemAdded(newItem)
            return true
        }
        return false
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun buildHeaderViews() {
        // Converts the first column's width from dp to pixels, so 100 dp at density 2.0 gives 200
        // px. It sizes the corner cell and the bottom-left cell so they line up with the left
        // column.
        val testRowWidth =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                headers[0].width,
                titleScroll.context.resources.displayMetrics
            ).toInt()
        // Width of the checkbox column: LEFT_TOP_WIDTH_DEFAULT dp in pixels. CheckBoxAdapter uses
        // the same value for each row.
        val leftTopWidth =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                LEFT_TOP_WIDTH_DEFAULT,
                titleScroll.context.resources.displayMetrics
            ).toInt()
        val checkView =
            LayoutInflater.from(leftTopContainer.context).inflate(
                LayoutIds.table_checkbox,
                leftTopContainer,
                false
            )
        val cornerView =
            LayoutInflater.from(leftTopContainer.context).inflate(
                LayoutIds.item_table_title,
                leftTopContainer,
                false
            )
        // Inflated with attachToRoot false, so these params are the only size the corner cell
        // gets; its height matches the header row.
        cornerView.setLayoutParams(ViewGroup.LayoutParams(testRowWidth, tableLayout.headerCellHeight))
        cornerView.setBackground(
            TableDrawables.cornerHeaderBackground(
                tableLayout.dividerColorHeader, tableLayout.horizontalHeaderBackgroundColor,
                tableLayout.isHeaderDividerEnabled()
            )
        )
        checkView.setBackground(
            TableDrawables.cornerHeaderBackground(
                tableLayout.dividerColorHeader, tableLayout.horizontalHeaderBackgroundColor,
                tableLayout.isHeaderDividerEnabled()
            )
        )
        // Uses the same corner drawable call as the corner cell, with the header divider color,
        // background color and divider switch.
        topCheckboxContainer.setBackground(
            TableDrawables.cornerHeaderBackground(
                tableLayout.dividerColorHeader, tableLayout.horizontalHeaderBackgroundColor,
                tableLayout.isHeaderDividerEnabled()
            )
        )
        checkView.setLayoutParams(ViewGroup.LayoutParams(leftTopWidth, tableLayout.headerCellHeight))

        leftTopContainer.addView(cornerView)

        val cornerTextView = cornerView.findViewById<TextView>(android.R.id.text1)!!
        val cornerSort = cornerView.findViewById<ImageView>(ViewIds.iv_sort)!!
        val cornerTitle = cornerView.findViewById<RelativeLayout>(ViewIds.lay_title)!!
        cornerTitle.setGravity(Gravity.CENTER)
        cornerTextView.setText(cornerText)
        cornerTextView.setGravity(Gravity.CENTER)
        cornerTextView.setTextColor(tableLayout.horizontalHeaderTextColor)

        // The corner icon goes in first, ahead of every column icon.
        sortIcons.add(cornerSort)

        val bottomTopLeft =
            LayoutInflater.from(leftBottomContainer.context).inflate(LayoutIds.item_table, leftBottomContainer, false)
        bottomTopLeft.setLayoutParams(ViewGroup.LayoutParams(testRowWidth, tableLayout.headerCellHeight))
        bottomTopLeft.setBackground(
            TableDrawables.cornerBottomBackground(
                tableLayout.dividerColor, tableLayout.bottomHeaderBackgroundColor
            )
        )
        leftBottomContainer.addView(bottomTopLeft)
        val bottomText = bottomTopLeft.findViewById<TextView>(android.R.id.text1)!!
        // Bottom text is shown only when bottomHeaders has one entry per header. Any other size,
        // empty included, leaves every bottom cell blank.
        bottomText.setText(if (bottomHeaders.size == headers.size) bottomHeaders[0].title else "")
        bottomText.setTextColor(tableLayout.bottomHeaderTextColor)
        (bottomTopLeft as LinearLayout).setGravity(Gravity.CENTER_HORIZONTAL)

        // The checkbox column and its header area are hidden together when checkboxes are off.
        // CheckBoxAdapter is then never installed, so the ?. notifies on checkboxRecycler do
        // nothing.
        checkboxGroup.setVisibility(if (tableLayout.isCheckboxEnabled()) View.VISIBLE else View.GONE)
        topCheckboxContainer.setVisibility(if (tableLayout.isCheckboxEnabled()) View.VISIBLE else View.GONE)

        leftRecycler.setAdapter(LeftColumnAdapter())

        if (tableLayout.isCheckboxEnabled()) {
            checkboxRecycler.setAdapter(CheckBoxAdapter())
        }

        // The title scroller's first child must be a LinearLayout; header cells are appended to it
        // in column order.
        val topHeaderContainer = titleScroll.getChildAt(0) as LinearLayout
        val sortListener =
            HeaderClickListener(this, topHeaderContainer, cornerTextView, cornerSort)
        // A click on the corner area goes to SortClickListener, while each header cell gets the
        // shared HeaderClickListener. Both receive the corner's sort icon and text view.
        leftTopContainer.setOnClickListener(
            SortClickListener(
                this,
                cornerSort,
                cornerTextView,
                topHeaderContainer
            )
        )

        // The loop starts at index 0, so the first column also gets a header cell in the scrolling
        // strip, besides the corner cell.
        for (index in headers.indices) {
            val headerCell =
                LayoutInflater.from(titleScroll.context).inflate(
                    LayoutIds.item_table_title,
                    titleScroll,
                    false
                )
            val colWidth =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    headers[index].width,
                    titleScroll.context.resources.displayMetrics
                ).toInt()
            headerCell.setLayoutParams(ViewGroup.LayoutParams(colWidth, tableLayout.headerCellHeight))
            val headerTitle = headerCell.findViewById<TextView>(android.R.id.text1)!!
            val headerSort = headerCell.findViewById<ImageView>(ViewIds.iv_sort)!!
            headerTitle.setText(headers[index].title)
            headerTitle.setTextColor(tableLayout.horizontalHeaderTextColor)
            sortIcons.add(headerSort)
            topHeaderContainer.addView(headerCell)
            headerCell.setBackground(
                TableDrawables.headerCellBackground(
                    tableLayout.dividerColorHeader,
                    tableLayout.horizontalHeaderBackgroundColor,
                    tableLayout.isHeaderDividerEnabled()
                )
            )
            headerCell.setOnClickListener(sortListener)
            // The tag carries the column index as a string together with its title, so a click
            // listener can read them back from the clicked view.
            headerCell.setTag(arrayOf("" + index, headers[index].title))
        }

        val bottomHeaderContainer = bottomScroll.getChildAt(0) as LinearLayout
        // Bottom cells match the header widths one for one, so columns line up across the top
        // strip, the rows and the bottom strip. Index 0 is included here as well.
        for (index in headers.indices) {
            val bottomCell =
                LayoutInflater.from(bottomScroll.context).inflate(
                    LayoutIds.item_table,
                    bottomScroll,
                    false
                )
            val colWidth =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    headers[index].width,
                    titleScroll.context.resources.displayMetrics
                ).toInt()
            bottomCell.setLayoutParams(ViewGroup.LayoutParams(colWidth, tableLayout.headerCellHeight))
            val bottomTextView = bottomCell.findViewById<TextView>(android.R.id.text1)!!
            bottomTextView.setText(if (bottomHeaders.size == headers.size) bottomHeaders[index].title else "")
            bottomTextView.setTextColor(tableLayout.bottomHeaderTextColor)

            bottomHeaderContainer.addView(bottomCell)
            bottomCell.setBackground(
                TableDrawables.bottomCellBackground(
                    tableLayout.dividerColor,
                    tableLayout.bottomHeaderBackgroundColor
                )
            )
            bottomCell.setTag(arrayOf("" + index, headers[index].title))
        }
    }

    /**
     * Rebinds the main, left and checkbox lists in full. It is needed after any change not sent
     * through DiffUtil, and after diffs too, since the left and checkbox adapters get no diff
     * notifications.
     */
    private fun refreshAdapters() {
        notifyDataSetChanged()
        leftRecycler.adapter?.notifyDataSetChanged()
        checkboxRecycler.adapter?.notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    /**
     * Shows the given icon and hides the text view, as when a title is swapped for its sort arrow.
     */
    protected fun showSortIcon(resId: Int, imageView: ImageView, textView: TextView) {
        imageView.setImageResource(resId)
        imageView.setVisibility(View.VISIBLE)
        textView.setVisibility(View.GONE)
    }

    /**
     * Copies are taken before the branch, so on the sort path data and shadowData change only when
     * submitItems and submitBottomItems refill them. sortStates is only read here, so the caller
     * must record the column's state for the reverse path to apply. Example: rows [b, a, c] with
     * an ascending comparator become [a, b, c]; a second call whose state is true flips them to
     * [c, b, a].
     */
    fun sortByColumn(position: Int, comparator: Comparator<in T>) {
        val sortedData = ArrayList(data)
        val mData2 = ArrayList(shadowData)

        // A column that is already sorted is only reversed.
        if (sortStates.containsKey(position) && sortStates[position]!!) {
            // Reversal happens in place on both lists and is sent as a full refresh, without
            // DiffUtil.
            data.reverse()
            shadowData.reverse()
            refreshAdapters()
            return
        }
        Log.e("sort", "sort rev $position")
        // Collections.sort is stable, so rows the comparator calls equal keep their current order.
        Collections.sort(sortedData, comparator)
        Collections.sort(mData2, comparator)
        submitItems(sortedData)
        submitBottomItems(mData2)
        // The diff dispatch only reaches the main list, so the left and checkbox lists are redrawn
        // here to follow the new order.
        refreshAdapters()
    }


    /**
     * Fills the cells made by onCreateViewHolder: child colIndex of the row container is column
     * colIndex, and its text comes from getTableRowData()[colIndex], which must hold at least
     * headers.size entries. Background, color, gravity and text are reset on each bind because
     * views are recycled. onCellsBind runs last, so its edits win over these defaults.
     */
    override fun onBindViewHolder(holder: OverviewViewHolder, position: Int) {
        val columnContainer = holder.itemView as LinearLayout
        val mainTextViews = arrayListOf<TextView>()
        val mainIcons = arrayListOf<ImageView>()
        for (colIndex in headers.indices) {
            val columnView = columnContainer.getChildAt(colIndex)
            columnView.setBackground(
                TableDrawables.cellBackground(
                    tableLayout.dividerColor, tableLayout.cellBackgroundColor
                )
            )
            val rowTextView = columnView.findViewById<TextView>(android.R.id.text1)!!
            val rowIcon = columnView.findViewById<ImageView>(android.R.id.icon)!!
            rowTextView.setTextColor(tableLayout.cellTextColor)
            rowTextView.setGravity(headers[colIndex].gravity)
            rowTextView.setText(getItem(position).getTableRowData()[colIndex])
            mainTextViews.add(rowTextView)
            mainIcons.add(rowIcon)
        }
        onCellsBind?.invoke(position, mainTextViews, mainIcons)
    }

    /**
     * Stores mData itself as data, but appends its rows to shadowData without clearing it first. A
     * scroll to the top and a full redraw of all three lists follow. RelayoutRunnable is posted to
     * the table layout, so it runs later from the layout's message queue, not inside this call.
     */
    fun setItems(mData: ArrayList<T>) {
        data = mData
        shadowData.addAll(mData)
        mainRecycler.scrollToPosition(0)
        notifyDataSetChanged()
        leftRecycler.adapter?.notifyDataSetChanged()
        checkboxRecycler.adapter?.notifyDataSetChanged()

        tableLayout.post(RelayoutRunnable(this))
    }

    /**
     * Consumers are only collected into filterConsumers here.
     */
    fun addFilterConsumers(vararg consumer: FilterConsumer<T>) {
        filterConsumers.addAll(consumer)
    }

    fun onItemAdded(item: T) {

    }

    /**
     * Builds one horizontal row with a cell per header, each inserted at its header's index so
     * onBindViewHolder finds column i at child i. Each cell is headers[i].width dp wide and
     * cellHeight tall. Its gravity is the header's gravity ORed with CENTER_VERTICAL, so END
     * becomes END or CENTER_VERTICAL.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OverviewViewHolder {
        val container = LinearLayout(parent.context)
        container.setLayoutParams(
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        for (index in headers.indices) {
            val columnView =
                LayoutInflater.from(parent.context).inflate(LayoutIds.item_table, parent, false) as LinearLayout
            columnView.setGravity(headers[index].gravity or Gravity.CENTER_VERTICAL)
            val colWidth =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    headers[index].width,
                    parent.context.resources.displayMetrics
                ).toInt()
            columnView.setLayoutParams(ViewGroup.LayoutParams(colWidth, tableLayout.cellHeight))
            container.addView(columnView, index)
        }
        return OverviewViewHolder(container)
    }

    fun setOnTextBindListener(listener: ((pos: Int, text: String, textView: TextView?) -> Unit)?) {
        onTextBind = listener
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside data.
     */
    fun getItem(position: Int): T = data[position]

    /**
     * Returns early when neither shown nor filtered-out rows are held, so sort icons and sort state
     * stay untouched when nothing is loaded.
     */
    fun clearData() {
        if (data.isEmpty() && shadowData.isEmpty()) return
        synchronized(lock) {
            // itemCount is read before the clear so the removal notice covers the old size; 5 rows
            // give notifyItemRangeRemoved(0, 5).
            itemCount.also { len ->
                data.clear()
                shadowData.clear()
                checkedStates.clear()
                notifyItemRangeRemoved(0, len)
            }
        }
        // Resource id 0 clears each sort icon's image.
        for (icon in sortIcons) {
            icon.setImageResource(0)
        }
        boldTextView?.setTypeface(Typeface.DEFAULT)
        // With sortStates empty, the next sortByColumn call on any column sorts instead of
        // reversing.
        sortStates.clear()
        refreshAdapters()
    }

    /**
     * A new TableFilter wrapping this adapter is made on each call.
     */
    override fun getFilter(): Filter = TableFilter(this)

    fun setOnRowClickListener(listener: ((pos: Int, item: T) -> Unit)?) {
        onRowClick = listener
    }

    fun setOnCellsBindListener(listener: ((pos: Int, textViews: ArrayList<TextView>, icons: ArrayList<ImageView>) -> Unit)?) {
        onCellsBind = listener
    }

    /**
     * Plain holder shared by the left column and checkbox adapters.
     */
    inner class LeftCellHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Feeds the fixed left column from the same data as the main list, so its count and order
     * follow data after each notify.
     */
    inner class LeftColumnAdapter : RecyclerView.Adapter<LeftCellHolder>() {

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: LeftCellHolder, position: Int) {
            val textView = holder.itemView.findViewById<AppCompatTextView>(android.R.id.text1)!!
            val iconView = holder.itemView.findViewById<ImageView>(android.R.id.icon)!!
            textView.setTextColor(tableLayout.verticalHeaderTextColor)
            // The left column shows the row's first value, the same value main column 0 shows.
            textView.setText(getItem(position).getTableRowData()[0])
            textView.setGravity(Gravity.START)
            val leftSpaceDp = 16
            // Converts 16 dp to pixels, e.g. 48 px at density 3.0, for the icon's left padding.
            val leftSpacePx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                leftSpaceDp.toFloat(),
                titleScroll.context.resources.displayMetrics
            ).toInt()
            textView.setGravity(Gravity.START)
            iconView.setPadding(leftSpacePx, 0, 0, 0)
            // onLeftCellBind runs after the defaults, so it can change the text, the icon or the
            // whole cell.
            onLeftCellBind?.invoke(position, textView, iconView, holder.itemView)
        }

        /**
         * Wraps one cell, as wide as the first column and cellHeight tall, in a container so each
         * left row matches the height of a main row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeftCellHolder {

            val container = LinearLayout(parent.context)
            container.setLayoutParams(
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )

            val columnView = LayoutInflater.from(parent.context).inflate(LayoutIds.item_table, parent, false)
            val colWidth =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    headers[0].width,
                    parent.context.resources.displayMetrics
                ).toInt()
            columnView.setLayoutParams(ViewGroup.LayoutParams(colWidth, tableLayout.cellHeight))
            columnView.setBackground(
                TableDrawables.leftCellBackground(
                    tableLayout.dividerColorHeader,
                    tableLayout.verticalHeaderBackgroundColor
                )
            )
            Log.e("down", "width$colWidth")

            (columnView as LinearLayout).setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
            container.addView(columnView)
            return LeftCellHolder(container)
        }


    }

    /**
     * Checkbox column with one row per entry in data, installed only when checkboxes are enabled.
     */
    inner class CheckBoxAdapter : RecyclerView.Adapter<LeftCellHolder>() {

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: LeftCellHolder, position: Int) {
            val checkbox = holder.itemView.findViewById<AppCompatCheckBox>(android.R.id.checkbox)!!
            // A missing entry defaults to unchecked, and the result is written back, so every
            // bound position gets an entry.
            checkbox.setChecked(if (checkedStates.containsKey(position)) checkedStates[position]!! else false)
            checkedStates[position] = checkbox.isChecked
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeftCellHolder {
            val columnView =
                LayoutInflater.from(parent.context).inflate(LayoutIds.table_checkbox, parent, false)
            // Uses the same LEFT_TOP_WIDTH_DEFAULT width as the corner check area.
            val colWidth =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    LEFT_TOP_WIDTH_DEFAULT,
                    titleScroll.context.resources.displayMetrics
                ).toInt()
            columnView.setLayoutParams(ViewGroup.LayoutParams(colWidth, tableLayout.cellHeight))
            columnView.setBackground(
                TableDrawables.leftCellBackground(
                    tableLayout.dividerColorHeader,
                    tableLayout.verticalHeaderBackgroundColor
                )
            )
            return LeftCellHolder(columnView)
        }


    }

    /**
     * Maps a row, possibly null, to a string or null.
     */
    fun interface FilterConsumer<T> {
        fun apply(item: T?): String?
    }

    /**
     * Returns the live map, not a copy, so callers see and can change the adapter's check state.
     */
    fun getCheckStates(): Hashtable<Int, Boolean> = checkedStates

    companion object {
        /**
         * Width in dp of the checkbox column and its header.
         */
        const val LEFT_TOP_WIDTH_DEFAULT = 60f

        /**
         * Static accessors let code that holds only a TableAdapter<*> read or set internal state;
         * they return the live objects.
         */
        @JvmStatic fun getData(owner: TableAdapter<*>): ArrayList<*> = owner.data
        @JvmStatic fun getShadowData(owner: TableAdapter<*>): ArrayList<*> = owner.shadowData
        @JvmStatic fun getHeaders(owner: TableAdapter<*>): ArrayList<ColumnHeader> = owner.headers
        @JvmStatic fun getSortStates(owner: TableAdapter<*>): Hashtable<Int, Boolean> = owner.sortStates
        @JvmStatic fun getCornerText(owner: TableAdapter<*>): String = owner.cornerText
        @JvmStatic fun setBoldTextView(owner: TableAdapter<*>, textView: TextView?) { owner.boldTextView = textView }
        @JvmStatic fun getTableLayout(owner: TableAdapter<*>): FixTableLayout = owner.tableLayout
        @JvmStatic fun getTableConfig(owner: TableAdapter<*>): TableConfig? = owner.tableConfig
        @JvmStatic fun isBusy(owner: TableAdapter<*>): Boolean = owner.busy
        @JvmStatic fun getSwipeRefresh(owner: TableAdapter<*>): SwipeRefreshLayout = owner.swipeRefresh
        @JvmStatic fun getTitleScroll(owner: TableAdapter<*>): ObservableScrollView = owner.titleScroll
        @JvmStatic fun getBottomScroll(owner: TableAdapter<*>): ObservableScrollView = owner.bottomScroll
        @JvmStatic fun getHorizontalScroll(owner: TableAdapter<*>): ObservableScrollView = owner.horizontalScroll
        @JvmStatic fun getLeftRecycler(owner: TableAdapter<*>): RecyclerView = owner.leftRecycler
        @JvmStatic fun getMainRecycler(owner: TableAdapter<*>): RecyclerView = owner.mainRecycler
        @JvmStatic fun getCheckboxRecycler(owner: TableAdapter<*>): RecyclerView = owner.checkboxRecycler

        /**
         * The cast only changes the static type. isSameItem uses nothing but === and equals, so
         * any TableRow pair works.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun areItemsTheSame(owner: TableAdapter<*>, oldItem: TableRow?, newItem: TableRow?): Boolean =
            (owner as TableAdapter<TableRow>).isSameItem(oldItem, newItem)

        /**
         * Forwards to isSameContents the same way, so any non-null pair reports equal contents.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun areContentsTheSame(owner: TableAdapter<*>, oldItem: TableRow?, newItem: TableRow?): Boolean =
            (owner as TableAdapter<TableRow>).isSameContents(oldItem, newItem)
    }
}
