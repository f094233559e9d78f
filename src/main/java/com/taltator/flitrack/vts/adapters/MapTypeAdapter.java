/*
 * Feeds a Spinner its map type names. setItems replaces the list and notifies. The closed spinner
 * and its drop-down both show the name at a position through one bind helper, each with its own
 * platform spinner layout.
 */
package com.taltator.flitrack.vts.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter of the map type names, in the order of the map data's types.
 */
public class MapTypeAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<String> items = new ArrayList<>();

    public MapTypeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<String> mapTypes) {
        items.clear();
        // addAll copies the names, so later edits to the caller's list do not reach the spinner.
        items.addAll(mapTypes);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so the selected id equals the index into the names.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        // Both platform layouts carry a TextView with id text1, which is what lets one helper
        // serve both views.
        View view = convertView != null ? convertView : inflater.inflate(layout, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(items.get(position));
        return view;
    }
}
