/*
 * Lists one vehicle's per-day travel rows in a list view. setItems stores a copy of the rows
 * together with the speed unit, and getView fills each row's fields, appending the unit to the
 * speed text. clear empties the rows but keeps the last unit.
 */
package com.taltator.flitrack.vts.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltator.flitrack.vts.models.TravelItem;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;

/**
 * One row per day of a vehicle's travel; speeds are shown with the unit the summary passed on.
 */
public class TravelDetailAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<TravelItem> items = new ArrayList<>();
    /**
     * Never null, because setItems maps null to the empty string.
     */
    private String speedUnit = "";

    public TravelDetailAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<TravelItem> items, String speedUnit) {
        // A copy, so the caller may change its list without affecting the shown rows.
        this.items = new ArrayList<>(items);
        // Without this, a null unit would print as "null" after the speeds.
        this.speedUnit = speedUnit == null ? "" : speedUnit;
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
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.lay_travel_detail_item, parent, false);
        // Speed text is avg, max and unit: avg "40", max "72" and unit "km/h" give "40 / 72 km/h".
        // An empty unit leaves a trailing space.
        TravelItem item = items.get(position);
        ((TextView) view.findViewById(R.id.tv_date)).setText(item.getDate());
        ((TextView) view.findViewById(R.id.tv_distance)).setText(item.getRunningDistance());
        ((TextView) view.findViewById(R.id.tv_running_time)).setText(item.getRunningTime());
        ((TextView) view.findViewById(R.id.tv_idle_time)).setText(item.getIdleTime());
        ((TextView) view.findViewById(R.id.tv_stop_time)).setText(item.getStopTime());
        ((TextView) view.findViewById(R.id.tv_inactive_time)).setText(item.getInactiveTime());
        ((TextView) view.findViewById(R.id.tv_speed)).setText(item.getAvgSpeed() + " / " + item.getMaxSpeed() + " " + speedUnit);
        ((TextView) view.findViewById(R.id.tv_alert)).setText(item.getAlert());
        return view;
    }
}
