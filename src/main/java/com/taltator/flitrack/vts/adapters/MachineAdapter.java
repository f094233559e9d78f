/*
 * Shows machine usage rows with idle, inactive, working and machine hours, the vehicle number and
 * a time of day, and supports search by vehicle number. setItems makes one list both the full and
 * displayed set. The filter stores the lowercased query and publishes either that full list or a
 * subset. onBindViewHolder paints the first match of the query inside the vehicle number red and
 * bold.
 */
package com.taltator.flitrack.vts.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.models.MachineItems;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;

public class MachineAdapter extends RecyclerView.Adapter<MachineAdapter.VHolder> implements Filterable {

    private ArrayList<MachineItems> displayedItems, allItems;
    private Context context;
    private String searchQuery = "";

    public MachineAdapter(Context context) {
        this.context = context;
        displayedItems = new ArrayList<>();
        allItems = new ArrayList<>();
    }


    /**
     * displayedItems and allItems end up as the same list object passed in.
     */
    public void setItems(ArrayList<MachineItems> itesms) {
        this.displayedItems = itesms;
        this.allItems = displayedItems;
        notifyDataSetChanged();
    }

    public MachineItems getItem(int position){
        return displayedItems.get(position);
    }

    @Override
    public VHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).
                inflate(R.layout.lay_machine_item, parent, false);
        return new VHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VHolder holder, int position) {
        MachineItems items = displayedItems.get(position);
        // The lowercased copy is only used to locate the query; the original text is what gets
        // displayed.
        String vehicleNo = items.getVehicleNo().toLowerCase();

        holder.tvIdleHour.setText(items.getIdleHour());
        holder.tvInactiveHour.setText(items.getInactiveHour());
        holder.tvWorkingHour.setText(items.getWorkingHour());
        holder.tvMachineHour.setText(items.getMachineHour());
        holder.tvVehicleNo.setText(items.getVehicleNo());
        // Formats the row's millisecond time with the pattern "hh:mm a", a 12-hour clock with an
        // AM/PM marker.
        holder.tvDate.setText(AppUtils.formatDate("hh:mm a", items.getDateMillies()));

        // E.g. number "KA01X9" and query "01" give start 2 and end 4; an empty query gives a
        // zero-length span at 0.
        if (vehicleNo.contains(searchQuery)) {
            int startPos = vehicleNo.indexOf(searchQuery);
            int endPos = startPos + searchQuery.length();

            Spannable spanRange = Spannable.Factory.getInstance().newSpannable(holder.tvVehicleNo.getText());
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            spanRange.setSpan(new ForegroundColorSpan(Color.RED), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanRange.setSpan(boldSpan, startPos, endPos, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tvVehicleNo.setText(spanRange, TextView.BufferType.SPANNABLE);
        }

    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    //------------------------------Defining Filter


    @Override
    public Filter getFilter() {
        // A new filter object is returned each call, but every instance writes the same adapter
        // fields.
        return new MachineFilter();
    }

    private class MachineFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            String query = charSequence.toString().toLowerCase();
            FilterResults results = new FilterResults();
            searchQuery = query;

            // An empty query publishes allItems itself, so the full list comes back.
            if (query.isEmpty()) {
                results.values = allItems;
                results.count = allItems.size();
            } else {
                ArrayList<MachineItems> filterList = new ArrayList<>();
                for (MachineItems items : allItems) {
                    // Only the vehicle number is compared, case-insensitively.
                    if (items.getVehicleNo().toLowerCase().contains(query)) {
                        filterList.add(items);
                    }
                }
                results.values = filterList;
                results.count = filterList.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Swaps the displayed list, leaving allItems intact for the next search.
            displayedItems = (ArrayList<MachineItems>) filterResults.values;
            notifyDataSetChanged();
        }
    }

    static class VHolder extends RecyclerView.ViewHolder {
        TextView tvIdleHour;
        TextView tvInactiveHour;
        TextView tvWorkingHour;
        TextView tvMachineHour;
        TextView tvVehicleNo;
        TextView tvDate;

        VHolder(View view) {
            super(view);
            // Fills the six TextView fields through the generated
            // MachineAdapter$VHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
