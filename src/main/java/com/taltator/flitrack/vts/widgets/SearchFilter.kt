/*
 * Filters a FilterableListAdapter's items by a text query. performFiltering keeps an item when any
 * of the adapter's filter functions yields text containing the query, ignoring case, and
 * publishResults hands the kept list back and refreshes.
 */
package com.taltator.flitrack.vts.widgets

import android.widget.Filter

class SearchFilter(private val adapter: FilterableListAdapter<Any>) : Filter() {

    override fun performFiltering(query: CharSequence): FilterResults {
        adapter.setQuery(query.toString())
        val data = ArrayList<Any>()
        return FilterResults().apply {
            // A blank or whitespace-only query keeps every item.
            if (query.toString().trim().isEmpty())
                data.addAll(adapter.getItems())
            else adapter.getItems().forEach { item ->
                for (filter in adapter.getFilters()) {
                    if (filter.apply(item).contains(query.toString(), true)) {
                        data.add(item)
                        // Stops at the first matching filter so an item is added only once.
                        break
                    }
                }
            }
            count = data.size
            values = data
        }
    }

    override fun publishResults(query: CharSequence, results: FilterResults) {
        adapter.setFilteredItems(results.values as ArrayList<Any>)
        adapter.refresh()
    }
}
