/*
 * List adapter that shows filter choices as radio buttons, with one selected value shared by all
 * rows. Checking any row stores that row's value and redraws the whole list, so the match against
 * the stored value unchecks the other rows. A tap also reports the row position to the listener
 * given at construction.
 */
package com.taltator.flitrack.vts.masteradapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.models.PetrolManReportExceptionFilterItem;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;

public class PetrolManFilterAdapter extends RecyclerView.Adapter<PetrolManFilterAdapter.VHolder> {

    private Context context;
    private ArrayList<PetrolManReportExceptionFilterItem> items;
    /**
     * Compared with each item's value, ignoring case. It starts at the default constant, so a
     * matching row is checked before any tap.
     */
    private String selectedValue;
    private OnFilterClickListener listener;

    class VHolder extends RecyclerView.ViewHolder {

        RadioButton rb;

        VHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public PetrolManFilterAdapter(Context context, OnFilterClickListener listener) {
        this.context = context;
        items = new ArrayList<>();
        this.listener = listener;
        selectedValue = AppConstants.PETROL_MAN_FILTER_DEFAULT;
    }

    public void setItems(ArrayList<PetrolManReportExceptionFilterItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public VHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.lay_petrol_man_filter_item, viewGroup, false);
        return new VHolder(v);
    }

    @Override
    public void onBindViewHolder(final VHolder vHolder, final int i) {
        // Picks the item by the holder's current adapter position rather than by the parameter.
        final PetrolManReportExceptionFilterItem item = items.get(vHolder.getAdapterPosition());
        vHolder.rb.setText(item.getName());
        // Clearing the old listener first keeps the setChecked below from running a listener left
        // from an earlier bind and overwriting the selection.
        vHolder.rb.setOnCheckedChangeListener(null);
        vHolder.rb.setChecked(selectedValue.equalsIgnoreCase(item.getValue()));
        vHolder.rb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            selectedValue = item.getValue();
            notifyDataSetChanged();
        });
        // Flips the checked state, which runs the listener above, then reports position i to the
        // caller.
        vHolder.rb.setOnClickListener(v -> {
            vHolder.rb.setChecked(!vHolder.rb.isChecked());
            listener.onItemClick(i);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public PetrolManReportExceptionFilterItem getItem(int position) {
        return items.get(position);
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public interface OnFilterClickListener {
        void onItemClick(int position);
    }
}
