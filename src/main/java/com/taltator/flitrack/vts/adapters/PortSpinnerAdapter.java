/*
 * Backs the device form spinners with id/name items. setItems swaps in a loaded list, and
 * resetToDefault (also reached through clearItems, which only calls it) goes back to the select
 * entry. clearAll leaves no entries at all, and every change notifies the spinner.
 */
package com.taltator.flitrack.vts.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltator.flitrack.vts.models.AddDeviceSpinnerItem;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;

/**
 * Spinner adapter of the add/edit device forms. Its default content is the single "select" entry
 * (id 0), so a spinner always has an item to read until its list is loaded.
 */
public class PortSpinnerAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<AddDeviceSpinnerItem> items = new ArrayList<>();

    public PortSpinnerAdapter(Context context) {
        this.context = context;
        // Runs after context is set, since the default entry's name comes from context.getString.
        resetToDefault();
    }

    public void setItems(ArrayList<AddDeviceSpinnerItem> items) {
        // The copy means the clear() in resetToDefault or clearAll empties only the adapter's
        // list, never the caller's.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public ArrayList<AddDeviceSpinnerItem> getItems() {
        return items;
    }

    public void resetToDefault() {
        items.clear();
        items.add(new AddDeviceSpinnerItem(0, context.getString(R.string.select)));
        notifyDataSetChanged();
    }

    public void clearItems() {
        resetToDefault();
    }

    public void clearAll() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AddDeviceSpinnerItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's own, not the position, so the default entry gives 0.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout's root must be the TextView itself, because the view is cast directly. With
        // no getDropDownView override, BaseAdapter uses this same view for the drop-down.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.lay_device_spinner_item, parent, false);
        ((TextView) convertView).setText(items.get(position).getName());
        return convertView;
    }
}
