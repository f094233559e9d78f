/*
 * Lets a search filter work on any adapter: it reads the items and each item's searchable texts,
 * then hands back the matching subset and asks for a refresh.
 */
package com.taltator.flitrack.vts.widgets;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that SearchFilter can filter: its items, the texts of an item that a query is looked up in,
 * and the items that match.
 */
public interface FilterableListAdapter<T> {

    void setQuery(String query);

    List<T> getItems();

    List<ItemText<T>> getFilters();

    void setFilteredItems(ArrayList<T> items);

    void refresh();

    interface ItemText<T> {
        String apply(T item);
    }
}
