/*
 * Backs a list of vehicle rows that show the vehicle number, the location and an icon chosen from
 * type and status, with text search. setItems stores one list as both the full set and the
 * displayed set. The filter builds a matching subset from the full set and swaps in the displayed
 * list on publish. It also records the lowercased query in searchQuery so getView can paint the
 * first match in each row red and bold. Rows whose status is NODATA hide their location and play
 * views, and inflated rows are reused through a holder kept as the view tag.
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
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltator.flitrack.vts.extra.ImageLoader;
import com.taltator.flitrack.vts.models.DashboardDetailItem;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;
import java.util.Locale;

public class DashboardDetailAdapter extends BaseAdapter implements Filterable {

    /**
     * getCount, getItem and getView read displayedItems, while the filter always searches
     * allItems; right after setItems both name the same list object.
     */
    private ArrayList<DashboardDetailItem> displayedItems, allItems;

    private Context context;
    /**
     * Starts empty, and contains("") is true for any text, so until a search runs getView applies
     * zero-length spans at position 0.
     */
    private String searchQuery = "";
    private ImageLoader iconHelper;

    private PlaybackFilter filter;

    /**
     * Reused by highlightLocation on every call; highlightVehicleNumber creates its own bold span
     * instead.
     */
    private final StyleSpan boldSpan;

    public DashboardDetailAdapter(Context context) {
        this.context = context;
        displayedItems = new ArrayList<>();
        allItems = new ArrayList<>();
        boldSpan = new StyleSpan(Typeface.BOLD);

        iconHelper = new ImageLoader(context);
    }


    public void clear() {
        displayedItems.clear();
        allItems.clear();
        notifyDataSetChanged();
    }


    /**
     * The caller's list object itself becomes both the displayed and the full set.
     */
    public void setItems(ArrayList<DashboardDetailItem> items) {
        this.displayedItems = items;
        this.allItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return displayedItems.size();
    }

    @Override
    public Filter getFilter() {
        // Created on first request and the same instance returned afterwards.
        if (filter == null)
            filter = new PlaybackFilter();
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return displayedItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when filtering moves it.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only fresh rows are inflated and get a new holder; recycled rows carry their holder in
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lay_playback_overview, parent, false);
            // The highlight helpers read currentHolder, so it must point at this row's holder
            // before they run.
            currentHolder = new PlaybackViewHolder();
            currentHolder.vehicleImage = convertView.findViewById(R.id.imgVehicle);
            currentHolder.vehicleNumberText = convertView.findViewById(R.id.txtV_No);
            currentHolder.locationText = convertView.findViewById(R.id.txtLocation);
            currentHolder.locationImage = convertView.findViewById(R.id.img_location);
            currentHolder.playImage = convertView.findViewById(R.id.img_play);
            convertView.setTag(currentHolder);
        } else
            currentHolder = (PlaybackViewHolder) convertView.getTag();

        DashboardDetailItem item = displayedItems.get(position);

        try {
            // Plain text is set first so each highlight helper wraps the current row's text, not
            // spans left from a previous binding.
            currentHolder.vehicleNumberText.setText(item.getVehicleNumber());
            currentHolder.locationText.setText(item.getLocation());
            // Lowercased with the same locale as searchQuery so indexOf positions fit the shown
            // text for ASCII; e.g. number "MH12AB" and query "12" give start 2 and end 4, so "12"
            // is painted.
            String vehicleNumber = item.getVehicleNumber().toLowerCase(Locale.ENGLISH);
            String address = item.getLocation().toLowerCase(Locale.ENGLISH);

            if (vehicleNumber.contains(searchQuery)) {
                int startPos = vehicleNumber.indexOf(searchQuery);
                int endPos = startPos + searchQuery.length();
                Spannable spanRange = Spannable.Factory.getInstance().
                        newSpannable(currentHolder.vehicleNumberText.getText());
                highlightVehicleNumber(spanRange, startPos, endPos);
            }
            if (address.contains(searchQuery)) {
                int startPos = address.indexOf(searchQuery);
                int endPos = startPos + searchQuery.length();
                Spannable spanRange = Spannable.Factory.getInstance().
                        newSpannable(currentHolder.locationText.getText());
                highlightLocation(spanRange, startPos, endPos);
            }

        } catch (Exception e) {
            // Any exception from the getters or spans is printed; the row keeps the text set so
            // far, and the icon and visibility steps below still run.
            e.printStackTrace();
        }

        currentHolder.vehicleImage.setImageDrawable(ContextCompat.
                getDrawable(context, iconHelper.getVehicleIcon(item.getVehicleType(), item.getVehicleStatus())));

        // The else branch restores visibility because a recycled row may have been hidden by an
        // earlier NODATA item.
        if (item.getVehicleStatus().equalsIgnoreCase("NODATA")) {
            currentHolder.locationText.setVisibility(View.GONE);
            currentHolder.locationImage.setVisibility(View.GONE);
            currentHolder.playImage.setVisibility(View.GONE);
        } else {
            currentHolder.locationText.setVisibility(View.VISIBLE);
            currentHolder.locationImage.setVisibility(View.VISIBLE);
            currentHolder.playImage.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Marks [start, end) red and bold, then replaces the plain text with the styled Spannable.
     */
    private void highlightVehicleNumber(Spannable spanRange, int start, int end) {
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spanRange.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanRange.setSpan(boldSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        currentHolder.vehicleNumberText.setText(spanRange, TextView.BufferType.SPANNABLE);
    }

    private void highlightLocation(Spannable spanRange, int start, int end) {
        spanRange.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanRange.setSpan(boldSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        currentHolder.locationText.setText(spanRange, TextView.BufferType.SPANNABLE);
    }

    /**
     * Holds the row being bound in getView; the highlight helpers depend on it during that call.
     */
    private PlaybackViewHolder currentHolder;

    private static class PlaybackViewHolder {
        ImageView vehicleImage;
        TextView vehicleNumberText;
        TextView locationText;
        ImageView locationImage;
        ImageView playImage;
    }

    private class PlaybackFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // The query is stored before filtering so later getView calls highlight it; Filter
            // runs performFiltering on a worker thread, while getView reads this field on the UI
            // thread.
            searchQuery = constraint.toString().toLowerCase(Locale.ENGLISH);
            FilterResults results = new FilterResults();

            // An empty constraint returns allItems itself, restoring the full list.
            if (constraint.length() > 0) {
                String query = constraint.toString().toLowerCase();

                int nlength = allItems.size();
                int ilength;
                ArrayList<DashboardDetailItem> tempArrayList = new ArrayList<>();
                for (ilength = 0; ilength < nlength; ilength++) {
                    // Keeps an item whose number or location contains the query; e.g. "pune" keeps
                    // a row located at "Pune Station" whatever its number.
                    if (allItems.get(ilength).getVehicleNumber().toLowerCase().contains(query) ||
                            allItems.get(ilength).getLocation().toLowerCase().contains(query))
                        tempArrayList.add(allItems.get(ilength));
                }

                results.count = tempArrayList.size();
                results.values = tempArrayList;
            } else {
                results.count = allItems.size();
                results.values = allItems;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only the displayed list is replaced, so the next search still starts from allItems.
            displayedItems = (ArrayList<DashboardDetailItem>) results.values;
            notifyDataSetChanged();
        }

    }

}
