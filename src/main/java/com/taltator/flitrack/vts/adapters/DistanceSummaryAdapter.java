/*
 * Lists distance per vehicle in a RecyclerView; setItems points both the full and the shown list
 * at the given list, and the filter builds on a worker thread a new shown list of vehicles whose
 * number contains the query, then publishes it on the UI thread.
 */
package com.taltator.flitrack.vts.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltator.flitrack.vts.models.DistanceSummaryItem;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Distance run per vehicle in the chosen range; the filter matches the vehicle number.
 */
public class DistanceSummaryAdapter extends RecyclerView.Adapter<DistanceSummaryAdapter.DistanceHolder> implements Filterable {

    private final Context context;
    private ArrayList<DistanceSummaryItem> allItems = new ArrayList<>();
    private ArrayList<DistanceSummaryItem> shownItems = new ArrayList<>();

    public DistanceSummaryAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's list is kept, not copied; a later setItems replaces it.
     */
    public void setItems(ArrayList<DistanceSummaryItem> items) {
        allItems = items;
        shownItems = items;
        notifyDataSetChanged();
    }

    @Override
    public DistanceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DistanceHolder(LayoutInflater.from(context).inflate(R.layout.lay_distance_summary_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DistanceHolder holder, int position) {
        DistanceSummaryItem item = shownItems.get(position);
        holder.tvVehicleNo.setText(item.getVehicleNo());
        // Value and unit are joined with a space, so a distance of 12.5 with unit km reads "12.5
        // km".
        holder.tvDistance.setText(item.getDistance() + " " + item.getDistanceUnit());
    }

    @Override
    public int getItemCount() {
        return shownItems.size();
    }

    @Override
    public Filter getFilter() {
        return new DistanceFilter(this);
    }

    /**
     * A static class holding the adapter; getFilter makes a new one on each call.
     */
    static class DistanceFilter extends Filter {
        final DistanceSummaryAdapter adapter;

        DistanceFilter(DistanceSummaryAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Query and numbers are lower-cased with the English locale, so "ka01" matches
            // "KA01AB"; an empty query keeps every row.
            String query = constraint.toString().toLowerCase(Locale.ENGLISH);
            ArrayList<DistanceSummaryItem> matches = new ArrayList<>();
            for (DistanceSummaryItem item : adapter.allItems) {
                // String.valueOf keeps a null vehicle number from throwing.
                if (String.valueOf(item.getVehicleNo()).toLowerCase(Locale.ENGLISH).contains(query)) {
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
            // Only the shown list changes; allItems stays complete, so later queries search every
            // vehicle.
            adapter.shownItems = (ArrayList<DistanceSummaryItem>) results.values;
            adapter.notifyDataSetChanged();
        }
    }

    static class DistanceHolder extends RecyclerView.ViewHolder {
        final TextView tvVehicleNo;
        final TextView tvDistance;

        DistanceHolder(View view) {
            super(view);
            tvVehicleNo = view.findViewById(R.id.tv_vehicle_no);
            tvDistance = view.findViewById(R.id.tv_distance);
        }
    }
}
