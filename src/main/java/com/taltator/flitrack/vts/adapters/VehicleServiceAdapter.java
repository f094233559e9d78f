/*
 * Shows vehicle service rows in a RecyclerView with a text filter. The adapter keeps the full list
 * and the list on screen, and binding and item count read only the shown list. getFilter hands out
 * a ServiceFilter that, under Android's Filter contract, builds the matching rows in
 * performFiltering. In publishResults it then makes them the shown list and redraws.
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

import com.taltator.flitrack.vts.models.VehicleServiceBean;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Service rows of the vehicles (service, last and next date, remark); the filter matches vehicle number or service.
 */
public class VehicleServiceAdapter extends RecyclerView.Adapter<VehicleServiceAdapter.ServiceHolder> implements Filterable {

    private final Context context;
    private ArrayList<VehicleServiceBean> allItems = new ArrayList<>();
    private ArrayList<VehicleServiceBean> shownItems = new ArrayList<>();

    public VehicleServiceAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<VehicleServiceBean> items) {
        // Both fields point at the caller's list, not copies, until a filter result replaces
        // shownItems with its own list.
        allItems = items;
        shownItems = items;
        notifyDataSetChanged();
    }

    public void clear() {
        allItems = new ArrayList<>();
        // Both fields get the same empty list, so the unfiltered state again means shownItems ==
        // allItems.
        shownItems = allItems;
        notifyDataSetChanged();
    }

    @Override
    public ServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceHolder(LayoutInflater.from(context).inflate(R.layout.lay_vehicle_service_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ServiceHolder holder, int position) {
        VehicleServiceBean bean = shownItems.get(position);
        holder.tvVehicleNo.setText(bean.getVehicleNo());
        holder.tvServiceName.setText(bean.getServiceName());
        holder.tvLastService.setText(bean.getLastServiceDate());
        holder.tvNextService.setText(bean.getNextServiceDate());
        holder.tvRemark.setText(bean.getRemark());
    }

    @Override
    public int getItemCount() {
        return shownItems.size();
    }

    @Override
    public Filter getFilter() {
        // A new filter on each call; every one reads and writes this adapter's fields.
        return new ServiceFilter(this);
    }

    static class ServiceFilter extends Filter {
        final VehicleServiceAdapter adapter;

        ServiceFilter(VehicleServiceAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null query becomes empty, which every string contains, so it brings back all rows.
            // Matching ignores case on both sides.
            String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ENGLISH);
            ArrayList<VehicleServiceBean> matches = new ArrayList<>();
            for (VehicleServiceBean bean : adapter.allItems) {
                // A row matches on vehicle number or service name. String.valueOf makes a null
                // field the text "null" instead of failing.
                if (String.valueOf(bean.getVehicleNo()).toLowerCase(Locale.ENGLISH).contains(query)
                        || String.valueOf(bean.getServiceName()).toLowerCase(Locale.ENGLISH).contains(query)) {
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
            // performFiltering always returns a new list, so this never changes allItems.
            adapter.shownItems = (ArrayList<VehicleServiceBean>) results.values;
            adapter.notifyDataSetChanged();
        }
    }

    static class ServiceHolder extends RecyclerView.ViewHolder {
        final TextView tvVehicleNo;
        final TextView tvServiceName;
        final TextView tvLastService;
        final TextView tvNextService;
        final TextView tvRemark;

        ServiceHolder(View view) {
            super(view);
            tvVehicleNo = view.findViewById(R.id.tv_vehicle_no);
            tvServiceName = view.findViewById(R.id.tv_service_name);
            tvLastService = view.findViewById(R.id.tv_last_service);
            tvNextService = view.findViewById(R.id.tv_next_service);
            tvRemark = view.findViewById(R.id.tv_remark);
        }
    }
}
