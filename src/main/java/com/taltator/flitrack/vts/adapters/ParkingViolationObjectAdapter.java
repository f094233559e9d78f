/*
 * Lists parking-violation objects in a RecyclerView, one row per ParkingObjectDetail, showing only
 * its object number. setItems replaces the list and refreshes the whole view, and both the item
 * count and binding read items.
 */
package com.taltator.flitrack.vts.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.taltator.flitrack.vts.roomdatabase.entity.ParkingObjectDetail;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;
import java.util.List;

public class ParkingViolationObjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ParkingObjectDetail> items;
    private List<ParkingObjectDetail> filteredItems;


    public ParkingViolationObjectAdapter(Context context) {
        items = new ArrayList<>();
        filteredItems = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the caller's list without copying it, so changes the caller makes to that list appear
     * once the view next rebinds.
     */
    public void setItems(List<ParkingObjectDetail> items) {
        this.items = items;
        this.filteredItems = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_parking_violation_object_item, parent, false);
        return new VHNormal(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((VHNormal) holder).bind(position);
    }


    /**
     * Using the position as the view type gives every row its own type, so holders are reused only
     * for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class VHNormal extends RecyclerView.ViewHolder {

        AppCompatTextView tvObjectNo;

        VHNormal(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * Sets only the number text; no click handling is attached to the row.
         */
        void bind(int position) {
            final ParkingObjectDetail object = items.get(position);
            tvObjectNo.setText(object.getObjectNumber());
        }
    }

}
