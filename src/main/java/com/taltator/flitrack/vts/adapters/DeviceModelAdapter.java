/*
 * Supplies device model suggestions for an auto-complete box: setItems keeps two copies of the
 * models, one full and one shown, and the filter swaps in a new shown list of models whose name
 * contains the typed text, ignoring case and surrounding spaces.
 */
package com.taltator.flitrack.vts.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.taltator.flitrack.vts.models.AddDeviceSpinnerItem;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Suggestions of the device model box: the models whose name contains the typed text.
 */
public class DeviceModelAdapter extends BaseAdapter implements Filterable {
    private final Context context;
    private ArrayList<AddDeviceSpinnerItem> items = new ArrayList<>();
    private ArrayList<AddDeviceSpinnerItem> shown = new ArrayList<>();

    public DeviceModelAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<AddDeviceSpinnerItem> items) {
        // Two separate copies, so clearing or filtering the shown list never alters the full list
        // or the caller's list.
        this.items = new ArrayList<>(items);
        shown = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        shown.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public AddDeviceSpinnerItem getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Unlike the position ids used elsewhere, this is the model's own id, so it names the same
        // model whatever the filter hides.
        return shown.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.lay_device_spinner_item, parent, false);
        ((TextView) convertView).setText(shown.get(position).getName());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<AddDeviceSpinnerItem> matches = new ArrayList<>();
                // A null constraint, as when the box is emptied, becomes an empty query that keeps
                // every model; trim makes " gps " and "gps" match alike.
                String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT).trim();
                for (AddDeviceSpinnerItem item : items) {
                    if (item.getName().toLowerCase(Locale.ROOT).contains(query))
                        matches.add(item);
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                shown = (ArrayList<AddDeviceSpinnerItem>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((AddDeviceSpinnerItem) resultValue).getName();
            }
        };
    }
}
