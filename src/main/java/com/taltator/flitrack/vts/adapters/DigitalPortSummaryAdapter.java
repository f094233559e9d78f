/*
 * Shows one RecyclerView row per vehicle, each holding a vertical list of port lines built at bind
 * time from the item's ports. setItems sets the full and the shown list together, and the filter
 * narrows the shown list by vehicle number. A tap on a port line goes through PortClickListener to
 * the listener set by setPortSelectionListener, carrying the row's current position and that port.
 */
package com.taltator.flitrack.vts.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.PortSelectionListener;

import com.taltator.flitrack.vts.models.DigitalPortSummaryItem;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One row per vehicle with a tappable line per digital port (its name and events); the filter matches the
 * vehicle number.
 */
public class DigitalPortSummaryAdapter extends RecyclerView.Adapter<DigitalPortSummaryAdapter.PortHolder> implements Filterable {

    private final Context context;
    private ArrayList<DigitalPortSummaryItem> allItems = new ArrayList<>();
    private ArrayList<DigitalPortSummaryItem> shownItems = new ArrayList<>();
    /**
     * May stay null; port taps are then ignored.
     */
    private PortSelectionListener portSelectionListener;

    public DigitalPortSummaryAdapter(Context context) {
        this.context = context;
    }

    public void setPortSelectionListener(PortSelectionListener listener) {
        portSelectionListener = listener;
    }

    /**
     * Both fields share the caller's list rather than a copy.
     */
    public void setItems(ArrayList<DigitalPortSummaryItem> items) {
        allItems = items;
        shownItems = items;
        notifyDataSetChanged();
    }

    public void clearItems() {
        allItems = new ArrayList<>();
        shownItems = allItems;
        notifyDataSetChanged();
    }

    /**
     * Reads the shown list, so a position from onPortSelected maps to the right vehicle while a
     * filter is active.
     */
    public DigitalPortSummaryItem getItem(int position) {
        return shownItems.get(position);
    }

    @Override
    public PortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PortHolder(LayoutInflater.from(context).inflate(R.layout.lay_digital_port_summary_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PortHolder holder, int position) {
        DigitalPortSummaryItem item = shownItems.get(position);
        holder.tvVehicleNo.setText(item.getVehicleNo());
        // Holders are reused, so the port lines of the vehicle last bound here must be removed
        // before new ones are added.
        holder.portList.removeAllViews();
        // With no ports the row shows only the vehicle number.
        if (item.getPorts() == null) return;
        for (DigitalPortSummaryItem.Ports port : item.getPorts()) {
            // Inflating with the port container as parent but attachToRoot false gives the line
            // the container's layout params; addView then attaches it.
            TextView portView = (TextView) LayoutInflater.from(context).inflate(R.layout.lay_digital_port_item, holder.portList, false);
            portView.setText(port.getPort() + " : " + port.getEvents());
            portView.setOnClickListener(new PortClickListener(this, holder, port));
            holder.portList.addView(portView);
        }
    }

    @Override
    public int getItemCount() {
        return shownItems.size();
    }

    @Override
    public Filter getFilter() {
        return new PortFilter(this);
    }

    static class PortClickListener implements View.OnClickListener {
        final DigitalPortSummaryAdapter adapter;
        final PortHolder holder;
        final DigitalPortSummaryItem.Ports port;

        PortClickListener(DigitalPortSummaryAdapter adapter, PortHolder holder, DigitalPortSummaryItem.Ports port) {
            this.adapter = adapter;
            this.holder = holder;
            this.port = port;
        }

        @Override
        public void onClick(View v) {
            if (adapter.portSelectionListener != null) {
                // The position is read at tap time, not bind time, so it follows moves;
                // RecyclerView gives NO_POSITION (-1) if the row is being changed at that moment.
                adapter.portSelectionListener.onPortSelected(holder.getAdapterPosition(), port);
            }
        }
    }

    static class PortFilter extends Filter {
        final DigitalPortSummaryAdapter adapter;

        PortFilter(DigitalPortSummaryAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint becomes an empty query, which keeps every vehicle.
            String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ENGLISH);
            ArrayList<DigitalPortSummaryItem> matches = new ArrayList<>();
            for (DigitalPortSummaryItem item : adapter.allItems) {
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
            // Only shownItems is replaced; allItems keeps every vehicle for later queries.
            adapter.shownItems = (ArrayList<DigitalPortSummaryItem>) results.values;
            adapter.notifyDataSetChanged();
        }
    }

    static class PortHolder extends RecyclerView.ViewHolder {
        final TextView tvVehicleNo;
        final LinearLayout portList;

        PortHolder(View view) {
            super(view);
            tvVehicleNo = view.findViewById(R.id.tv_vehicle_no);
            portList = view.findViewById(R.id.ll_ports);
        }
    }
}
