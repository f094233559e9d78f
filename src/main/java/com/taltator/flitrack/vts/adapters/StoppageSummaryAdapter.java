/*
 * Keeps all stoppage rows plus the subset on screen. setItems sets both to copies of the new rows,
 * filter rebuilds only the shown subset from the full set, and clear empties both. getCount,
 * getItem and getView all read the shown subset, so positions always index the filtered rows.
 */
package com.taltator.flitrack.vts.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltator.flitrack.vts.models.StopReportItem;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One row per vehicle of the stoppage summary; filter(text) keeps the rows whose vehicle number contains the text.
 */
public class StoppageSummaryAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<StopReportItem> allItems = new ArrayList<>();
    /**
     * A subset of allItems in the same order; it equals allItems after setItems or clear.
     */
    private ArrayList<StopReportItem> shownItems = new ArrayList<>();

    public StoppageSummaryAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<StopReportItem> items) {
        allItems = new ArrayList<>(items);
        shownItems = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void clear() {
        allItems = new ArrayList<>();
        shownItems = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void filter(String text) {
        // Each call starts from the full set, so both narrowing and widening the text work. An
        // empty text keeps every row, since every string contains "".
        shownItems = new ArrayList<>();
        for (StopReportItem item : allItems) {
            // Only the plate number is lower-cased, so the text must already be lower case: "ka01"
            // keeps plate "KA01AB" but "KA01" keeps nothing. String.valueOf turns a null plate
            // into "null".
            if (String.valueOf(item.getPlateNo()).toLowerCase(Locale.ENGLISH).contains(text)) {
                shownItems.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shownItems.size();
    }

    @Override
    public Object getItem(int position) {
        return shownItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the travel summary row layout; the stop report's total stop value goes in its
        // inactive time field.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.lay_travel_summary_item, parent, false);
        StopReportItem item = shownItems.get(position);
        ((TextView) view.findViewById(R.id.tv_vehicle_no)).setText(item.getPlateNo());
        ((TextView) view.findViewById(R.id.tv_company)).setText(item.getCompany());
        ((TextView) view.findViewById(R.id.tv_distance)).setText(item.getRunDistance());
        ((TextView) view.findViewById(R.id.tv_running_time)).setText(item.getRunTime());
        ((TextView) view.findViewById(R.id.tv_idle_time)).setText(item.getIdleTime());
        ((TextView) view.findViewById(R.id.tv_stop_time)).setText(item.getStopTime());
        ((TextView) view.findViewById(R.id.tv_inactive_time)).setText(item.getTotalStop());
        ((TextView) view.findViewById(R.id.tv_speed)).setText(item.getAvgSpeed() + " / " + item.getMaxSpeed());
        ((TextView) view.findViewById(R.id.tv_alert)).setText(item.getAlert());
        return view;
    }
}
