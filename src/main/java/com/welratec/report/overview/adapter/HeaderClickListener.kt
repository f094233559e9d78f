/*
 * Handles taps on a table's column headers. The tapped view's tag carries the column index and a
 * second value. For a sortable column, it flips that column's stored sort direction and passes the
 * value to the adapter's onTextBind hook. It then restyles every header in linearLayout, making
 * the tapped one bold with a direction arrow and the rest plain without icons. The separate last
 * corner header is reset whenever column 0 is not the one tapped.
 */
package com.welratec.report.overview.adapter

import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ids.DrawableIds
import app.ids.ViewIds

class HeaderClickListener(
    private val adapter: TableAdapter<*>,
    private val linearLayout: LinearLayout,
    private val tvLastCorner: TextView,
    private val tvLastIcon: ImageView
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The tag must be an array whose first element parses as an int, so ["2", "name"] gives
        // pos 2.
        val tag = v.getTag() as Array<*>
        val pos = Integer.parseInt(tag[0].toString())
        if (adapter.headers[pos].isSortable) {
            val currentOrder = adapter.sortStates[pos]
            // On later taps the stored value is inverted, so the direction alternates false, true,
            // false.
            val nextOrder =
                if (adapter.sortStates.containsKey(pos)) !currentOrder!! else false // a column sorted for the first time starts with false
            adapter.sortStates[pos] = nextOrder
            Log.e("bLast", "onTitleClick: " + adapter.sortStates[pos])
            adapter.onTextBind?.invoke(pos, tag[1].toString(), null)
        }

        for (i in 0 until linearLayout.childCount) {
            val headerView = linearLayout.getChildAt(i)
            val tvTitle: TextView = headerView.findViewById(android.R.id.text1)!!
            val ivSort: ImageView = headerView.findViewById(ViewIds.iv_sort)!!

            if (pos == i) {
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD)
                adapter.boldTextView = tvTitle
                val sortState = adapter.sortStates[pos]
                sortState?.let {
                    // True shows the drop-down arrow and false the drop-up arrow. A column with no
                    // stored state keeps its current icon.
                    ivSort.setImageResource(if (it) DrawableIds.ic_sort_drop_down_arrow else DrawableIds.ic_sort_drop_up_arrow)
                }
            } else {
                tvTitle.setTypeface(Typeface.DEFAULT)
                // Resource 0 clears the image.
                ivSort.setImageResource(0)
            }
            if (pos != 0) {
                tvLastCorner.setTypeface(Typeface.DEFAULT)
                tvLastIcon.setImageResource(0)
            }
        }
    }
}
