/*
 * Backs an ExpandableListView of GPS devices where each device is a group with exactly one child:
 * the group shows vehicle number, IMEI and status, the child the other details and an edit button.
 * Devices are appended with addItems, and the last filter query is remembered so appended devices
 * are matched against it before they show. Filter matching runs on a worker thread while addItems
 * and clearItems run on the caller's thread, so the full list is guarded by its own lock and
 * matching works on a snapshot of it.
 */
package com.taltator.flitrack.vts.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.taltator.flitrack.vts.models.GpsDeviceItem;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The GPS device list: one group per device (vehicle number and IMEI), its child the device's
 * details with the edit action. The filter keeps the devices whose vehicle number, IMEI, SIM
 * number, device name or company contains the query.
 */
public class GpsDeviceOverviewAdapter extends BaseExpandableListAdapter implements Filterable {

    public interface OnDeviceClickListener {
        void onDeviceClick(GpsDeviceItem deviceItem);
    }

    private final Context context;
    private final OnDeviceClickListener listener;
    /**
     * The full device list; every read or write holds its lock, and it is never replaced, only
     * cleared or added to.
     */
    private final ArrayList<GpsDeviceItem> items = new ArrayList<>();
    private ArrayList<GpsDeviceItem> shown = new ArrayList<>();
    /**
     * Written by the filter's worker thread and read by addItems, so volatile makes the latest
     * query visible across threads.
     */
    private volatile String query = "";
    /**
     * One filter for the adapter's life, so repeated getFilter calls return the same one.
     */
    private final Filter filter = new DeviceFilter();

    public GpsDeviceOverviewAdapter(Context context, OnDeviceClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void clearItems() {
        synchronized (items) {
            items.clear();
        }
        shown.clear();
        notifyDataSetChanged();
    }

    public void addItems(ArrayList<GpsDeviceItem> devices) {
        synchronized (items) {
            items.addAll(devices);
        }
        // Re-runs the current query over the whole list, e.g. with query "ka" a new device with
        // vehicle "KA01" shows and one with "MH02" stays hidden.
        shown = match(query);
        notifyDataSetChanged();
    }

    private ArrayList<GpsDeviceItem> match(String text) {
        ArrayList<GpsDeviceItem> matches = new ArrayList<>();
        // Case and surrounding spaces are ignored: " KA " becomes "ka".
        String q = text.toLowerCase(Locale.ROOT).trim();
        ArrayList<GpsDeviceItem> snapshot;
        synchronized (items) {
            // Copying under the lock lets the loop run without holding it, so addItems is not
            // blocked while matching.
            snapshot = new ArrayList<>(items);
        }
        for (GpsDeviceItem item : snapshot) {
            if (contains(item.getVehicleNumber(), q) || contains(item.getImeiNumber(), q)
                    || contains(item.getSimNumber(), q) || contains(item.getDeviceName(), q)
                    || contains(item.getCompany(), q))
                matches.add(item);
        }
        return matches;
    }

    private static boolean contains(String value, String q) {
        // A null field never matches, so an empty query keeps every device with at least one
        // non-null field among the five.
        return value != null && value.toLowerCase(Locale.ROOT).contains(q);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private class DeviceFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            query = constraint == null ? "" : constraint.toString();
            ArrayList<GpsDeviceItem> matches = match(query);
            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            shown = (ArrayList<GpsDeviceItem>) results.values;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getGroupCount() {
        return shown.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's single child is the same device as the group, so getChild returns the group
        // item.
        return 1;
    }

    @Override
    public GpsDeviceItem getGroup(int groupPosition) {
        return shown.get(groupPosition);
    }

    @Override
    public GpsDeviceItem getChild(int groupPosition, int childPosition) {
        return shown.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, which move when the filter changes shown; hasStableIds returns false
        // to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.lay_gps_device_group, parent, false);
        GpsDeviceItem item = shown.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_vehicle_number)).setText(item.getVehicleNumber());
        ((TextView) convertView.findViewById(R.id.tv_imei_number)).setText(item.getImeiNumber());
        ((TextView) convertView.findViewById(R.id.tv_status)).setText(item.getStatus());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.lay_gps_device_child, parent, false);
        GpsDeviceItem item = shown.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_device_name)).setText(item.getDeviceName());
        ((TextView) convertView.findViewById(R.id.tv_device_model)).setText(item.getDeviceModel());
        ((TextView) convertView.findViewById(R.id.tv_sim_number)).setText(item.getSimNumber());
        ((TextView) convertView.findViewById(R.id.tv_company)).setText(item.getCompany());
        ((TextView) convertView.findViewById(R.id.tv_location)).setText(item.getLocation());
        ((TextView) convertView.findViewById(R.id.tv_created_date)).setText(item.getCreatedDate());
        ((TextView) convertView.findViewById(R.id.tv_expire_date)).setText(item.getExpireDate());
        // The lambda captures this device, so the edit button reports the device bound now even
        // after the view is reused.
        convertView.findViewById(R.id.btn_edit_device).setOnClickListener(view -> listener.onDeviceClick(item));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
