/*
 * Shows RF-ID read records in a list view. setItems copies the records in and clear swaps in an
 * empty list. getView fills each reused or newly inflated alert-item layout from the record at
 * that position.
 */
package com.taltator.flitrack.vts.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltator.flitrack.vts.models.RfIdItem;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;

/**
 * One row per RF-ID card read: vehicle, card and holder, time and place.
 */
public class RfIdAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<RfIdItem> items = new ArrayList<>();

    public RfIdAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<RfIdItem> items) {
        // A copy, so edits to the caller's list are not shown until setItems is called again.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void clear() {
        items = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RfIdItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and do not identify a card read.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.lay_alert_item, parent, false);
        // The layout is the alert row's; its alert text holds card number and holder name joined
        // as "number - name".
        RfIdItem item = items.get(position);
        ((TextView) view.findViewById(R.id.tv_vehicle_no)).setText(item.getVehicleNo());
        ((TextView) view.findViewById(R.id.tv_date)).setText(item.getSwipeTime());
        ((TextView) view.findViewById(R.id.tv_alert)).setText(item.getRfidNo() + " - " + item.getPersonName());
        ((TextView) view.findViewById(R.id.tv_location)).setText(item.getLocation());
        return view;
    }
}
