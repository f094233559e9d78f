/*
 * Backs a ListView of alerts from a private copy of the list given to setItems; getView reuses a
 * recycled row when the list offers one and fills its four text fields from the alert at that
 * position.
 */
package com.taltator.flitrack.vts.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltator.flitrack.vts.models.AlertDetailItem;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;

/**
 * One row per alert: vehicle, time, what raised it and where.
 */
public class AlertReportAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<AlertDetailItem> items = new ArrayList<>();

    public AlertReportAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is copied, so changes the caller later makes to its own list are not seen until
     * setItems is called again; notifyDataSetChanged then makes the list redraw.
     */
    public void setItems(ArrayList<AlertDetailItem> items) {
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
    public AlertDetailItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the right layout, so only its texts are rewritten.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.lay_alert_item, parent, false);
        AlertDetailItem item = items.get(position);
        ((TextView) view.findViewById(R.id.tv_vehicle_no)).setText(item.vehicle_number);
        ((TextView) view.findViewById(R.id.tv_date)).setText(item.alert_datetime);
        ((TextView) view.findViewById(R.id.tv_alert)).setText(item.connected_entity + " - " + item.ignition_type);
        ((TextView) view.findViewById(R.id.tv_location)).setText(item.location);
        return view;
    }
}
