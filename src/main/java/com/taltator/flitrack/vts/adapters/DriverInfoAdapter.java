/*
 * Shows driver rows in a RecyclerView with a call icon on each. setItems sets the full and the
 * shown list to the given list; the filter, run on a worker thread, builds a new shown list of
 * drivers whose name or vehicle number contains the query and publishes it on the UI thread.
 * Tapping the call icon hands that row's driver to the ClearListener given at construction.
 */
package com.taltator.flitrack.vts.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltator.flitrack.vts.models.DriverBean;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Driver rows (name, vehicle, contact) with a call button; the filter matches driver name or vehicle number.
 */
public class DriverInfoAdapter extends RecyclerView.Adapter<DriverInfoAdapter.DriverHolder> implements Filterable {

    /**
     * Its one callback receives the driver whose call icon was tapped.
     */
    public interface ClearListener {
        void callDriver(DriverBean driverBean);
    }

    private final Context context;
    private final ClearListener listener;
    private ArrayList<DriverBean> allItems = new ArrayList<>();
    /**
     * The list the rows read; after filtering it is a new list, while allItems keeps every driver.
     */
    private ArrayList<DriverBean> shownItems = new ArrayList<>();

    public DriverInfoAdapter(Context context, ClearListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(ArrayList<DriverBean> items) {
        allItems = items;
        shownItems = items;
        notifyDataSetChanged();
    }

    /**
     * A new empty list for both, so the caller's old list is left untouched.
     */
    public void clearData() {
        allItems = new ArrayList<>();
        shownItems = allItems;
        notifyDataSetChanged();
    }

    @Override
    public DriverHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DriverHolder(LayoutInflater.from(context).inflate(R.layout.lay_driver_info_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DriverHolder holder, int position) {
        DriverBean bean = shownItems.get(position);
        holder.tvDriverName.setText(bean.getDriverName());
        holder.tvVehicleNo.setText(bean.getVehicleNo());
        holder.tvContact.setText(bean.getContactNo1());
        // A new listener is set on each bind, so a recycled holder's icon calls the driver now
        // bound, not the one shown before.
        holder.ivCall.setOnClickListener(new DriverCallClickListener(listener, bean));
    }

    @Override
    public int getItemCount() {
        return shownItems.size();
    }

    @Override
    public Filter getFilter() {
        return new DriverFilter(this);
    }

    static class DriverFilter extends Filter {
        final DriverInfoAdapter adapter;

        DriverFilter(DriverInfoAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Lower-casing with the English locale makes the match case-blind, so "ka05" finds
            // vehicle "KA05"; an empty query keeps every driver.
            String query = constraint.toString().toLowerCase(Locale.ENGLISH);
            ArrayList<DriverBean> matches = new ArrayList<>();
            for (DriverBean bean : adapter.allItems) {
                // A driver is kept if either field contains the query; String.valueOf keeps null
                // fields from throwing.
                if (String.valueOf(bean.getDriverName()).toLowerCase(Locale.ENGLISH).contains(query)
                        || String.valueOf(bean.getVehicleNo()).toLowerCase(Locale.ENGLISH).contains(query)) {
                    matches.add(bean);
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
            // Replaces only the shown list.
            adapter.shownItems = (ArrayList<DriverBean>) results.values;
            adapter.notifyDataSetChanged();
        }
    }

    static class DriverCallClickListener implements View.OnClickListener {
        final ClearListener listener;
        final DriverBean bean;

        DriverCallClickListener(ClearListener listener, DriverBean bean) {
            this.listener = listener;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // The driver is the one captured at bind time.
            listener.callDriver(bean);
        }
    }

    static class DriverHolder extends RecyclerView.ViewHolder {
        final TextView tvDriverName;
        final TextView tvVehicleNo;
        final TextView tvContact;
        final ImageView ivCall;

        DriverHolder(View view) {
            super(view);
            tvDriverName = view.findViewById(R.id.tv_driver_name);
            tvVehicleNo = view.findViewById(R.id.tv_vehicle_no);
            tvContact = view.findViewById(R.id.tv_contact_no);
            ivCall = view.findViewById(R.id.iv_call);
        }
    }
}
