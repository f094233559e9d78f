/*
 * Shared by the four filter lists of the live-tracking panel. It works only on the ListView's own
 * check state, which the list has already updated for the tapped row by the time this runs.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Keeps a filter list's "All" row (row 0) in step: checking it checks every row, and it is checked only while
 * every other row is.
 */
final class FilterListClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListView list = (ListView) parent;
        if (position == 0) {
            boolean checked = list.isItemChecked(0);
            for (int i = 1; i < list.getCount(); i++) {
                list.setItemChecked(i, checked);
            }
            return;
        }
        // A single unchecked row clears All.
        boolean all = true;
        for (int i = 1; i < list.getCount(); i++) {
            all &= list.isItemChecked(i);
        }
        list.setItemChecked(0, all);
    }
}
