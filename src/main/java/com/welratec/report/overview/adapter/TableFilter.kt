/*
 * An Android Filter over a TableAdapter. performFiltering builds a new list from the adapter's
 * shadowData, and publishResults passes that list to setDataList. A null or empty constraint keeps
 * every row. Otherwise a row is kept when any filterConsumer returns text containing the
 * constraint, with both lowercased in the default locale.
 */
package com.welratec.report.overview.adapter

import android.widget.Filter
import com.welratec.report.overview.model.TableRow
import java.util.Locale

class TableFilter<T : TableRow>(private val adapter: TableAdapter<T>) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        // For example, the constraint "AB" keeps a row whose consumer returns "Cable". A null
        // consumer result becomes an empty string, which never contains a non-empty constraint.
        val filteredList: ArrayList<T> = if (constraint.isNullOrEmpty()) {
            // Copy all items
            ArrayList(adapter.shadowData)
        } else {
            // Copy if match to any consumer
            adapter.shadowData.filter { row ->
                adapter.filterConsumers.any { filterApply ->
                    filterApply.apply(row).orEmpty().lowercase(Locale.getDefault())
                        .contains(constraint.toString().lowercase(Locale.getDefault()))
                }
            }.toCollection(ArrayList())
        }
        val filterResults = FilterResults()
        filterResults.count = filteredList.size
        filterResults.values = filteredList
        return filterResults
    }

    /**
     * Filter calls this on the UI thread with the results built above, where values is always an
     * ArrayList of T, so the unchecked cast holds.
     */
    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        @Suppress("UNCHECKED_CAST")
        adapter.setDataList(results.values as ArrayList<T>)
    }
}
