/*
 * Shows daily travel records in a ListView in one of two modes fixed at construction: vehicle
 * number and type for the vehicle list, or time, distance, speed, ignition and address for one
 * vehicle's records. setItems sets both the full and the shown list; the filter builds a new shown
 * list on a worker thread and publishes it on the UI thread, so getCount, getItem and getView
 * always read shownItems.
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

import com.taltator.flitrack.vts.models.DailyTravelItem;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Daily travel rows: in the vehicle list (vehicleList true) the vehicle and its type, in a vehicle's detail
 * the time, distance, average speed, ignition and place of each record.
 */
public class DailyTravelAdapter extends BaseAdapter implements Filterable {

    private final Context context;
    private final boolean vehicleList;
    private ArrayList<DailyTravelItem> allItems = new ArrayList<>();
    private ArrayList<DailyTravelItem> shownItems = new ArrayList<>();

    public DailyTravelAdapter(Context context, boolean vehicleList) {
        this.context = context;
        this.vehicleList = vehicleList;
    }

    /**
     * Both fields point at the caller's list itself, not a copy, so the adapter shows that list
     * until a filter result replaces shownItems.
     */
    public void setItems(ArrayList<DailyTravelItem> items) {
        allItems = items;
        shownItems = items;
        notifyDataSetChanged();
    }

    public void clear() {
        allItems = new ArrayList<>();
        shownItems = allItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shownItems.size();
    }

    @Override
    public Object getItem(int position) {
        return shownItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.lay_daily_travel_item, parent, false);
        DailyTravelItem item = shownItems.get(position);
        ((TextView) view.findViewById(R.id.tv_vehicle_no)).setText(vehicleList ? item.getVehicleNumber() : item.getTime());
        ((TextView) view.findViewById(R.id.tv_detail)).setText(vehicleList ? item.getVehicleType()
                : item.getDistance() + " | " + item.getAvgSpeed() + " | " + item.getIgnition() + "\n" + item.getAddress());
        return view;
    }

    @Override
    public Filter getFilter() {
        return new DailyTravelFilter(this);
    }

    static class DailyTravelFilter extends Filter {
        final DailyTravelAdapter adapter;

        DailyTravelFilter(DailyTravelAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Lower-casing with a fixed English locale keeps matching independent of the device
            // language; an empty query keeps every item.
            String query = constraint.toString().toLowerCase(Locale.ENGLISH);
            ArrayList<DailyTravelItem> matches = new ArrayList<>();
            for (DailyTravelItem item : adapter.allItems) {
                // Only the vehicle number is matched, in both modes; String.valueOf keeps a null
                // number from throwing.
                if (String.valueOf(item.getVehicleNumber()).toLowerCase(Locale.ENGLISH).contains(query)) {
                    matches.add(item);
                }
            }
            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only the shown list is replaced; allItems stays whole, so a shorter query later can
            // bring rows back.
            adapter.shownItems = (ArrayList<DailyTravelItem>) results.values;
            adapter.notifyDataSetChanged();
        }
    }
}
