/*
 * Backs a multiple-choice list of port names and keeps each row's tick in a boolean array parallel
 * to the items, all true at first. getView restores the stored tick on every row it hands out and
 * flips it on click. getSelectedPorts joins the trimmed, ticked names with commas.
 */
package com.taltator.flitrack.vts.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The ports shown on the map, each with a tick; all ticked at first.
 */
class SettingPortAdapter extends ArrayAdapter<String> {

    private final boolean[] checked;

    SettingPortAdapter(Context context, List<String> ports) {
        super(context, android.R.layout.simple_list_item_multiple_choice, ports);
        checked = new boolean[ports.size()];
        java.util.Arrays.fill(checked, true);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
        // Set from the array each time, because a recycled row would otherwise still show the tick
        // of the item it showed before.
        view.setChecked(checked[position]);
        view.setOnClickListener(v -> {
            checked[position] = !checked[position];
            view.setChecked(checked[position]);
        });
        return view;
    }

    String getSelectedPorts() {
        List<String> selected = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            // Example: items " A", "B", "C" with B unticked give A,C.
            if (checked[i]) selected.add(getItem(i).trim());
        }
        return android.text.TextUtils.join(",", selected);
    }
}
