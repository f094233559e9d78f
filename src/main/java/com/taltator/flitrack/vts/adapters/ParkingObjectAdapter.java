/*
 * Shows a searchable list of parking objects in a RecyclerView, each row with an icon, number,
 * address, park switch and blinking background. setData stores the list and the blinking ids,
 * moves blinking objects to the front and runs ObjectFilter with the search text. The filter
 * narrows allObjects into objects and refreshes the list, and bind then highlights the first match
 * in the number and the address. Switch flips go to the OnItemActionListener, and switching a row
 * off also stops its blink and drops its id from blinkingIds.
 */
package com.taltator.flitrack.vts.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.extra.ImageLoader;
import com.taltator.flitrack.vts.models.ParkingObjectBean;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class ParkingObjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private ArrayList<ParkingObjectBean> objects;
    /**
     * Ids of objects whose rows blink. setData stores the caller's list reference, so the removals
     * made when a switch is turned off change the caller's list too.
     */
    private ArrayList<Integer> blinkingIds;
    private Context context;
    private OnItemActionListener listener;
    /**
     * Unfiltered source for ObjectFilter, while objects holds what is shown; right after setData
     * both refer to the same list until the filter publishes a new one.
     */
    private ArrayList<ParkingObjectBean> allObjects;
    private ImageLoader iconResolver;
    /**
     * Text whose matches bind highlights; ObjectFilter overwrites it with each constraint it
     * filters.
     */
    private String searchText = "";
    /**
     * Supplies the set of object ids, held as strings, whose park switch bind shows as on.
     */
    private AppPreferences selectedObjectStore;

    public ParkingObjectAdapter(Context context, OnItemActionListener listener) {
        this.context = context;
        objects = new ArrayList<>();
        allObjects = new ArrayList<>();
        blinkingIds = new ArrayList<>();
        iconResolver = new ImageLoader(context);
        selectedObjectStore = new AppPreferences(context);
        this.listener = listener;
    }

    /**
     * Colours the range red and makes it bold, then puts the spannable back into the view; a
     * zero-length range, as with an empty search, leaves the text looking unchanged.
     */
    private void highlightSpan(Spannable spannable, int startIndex, int endIndex, TextView view) {
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        ForegroundColorSpan colorspan = new ForegroundColorSpan(Color.RED);
        spannable.setSpan(colorspan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(boldSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        view.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    /**
     * Applies the same spans as highlightSpan; bind uses this one for the object number.
     */
    private void highlightSpanAlt(Spannable spannable, int startIndex, int endIndex, TextView view) {
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        ForegroundColorSpan colorspan = new ForegroundColorSpan(Color.RED);
        spannable.setSpan(colorspan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(boldSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        view.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public void setData(ArrayList<ParkingObjectBean> objects,
                        ArrayList<Integer> blinkingIds, String searchText) {
        this.searchText = searchText;
        this.blinkingIds = blinkingIds;
        this.objects = objects;
        this.allObjects = objects;
        // Moves blinking objects ahead of the rest. Objects that both blink or both do not
        // compare equal, so the stable sort keeps their existing order.
        Collections.sort(this.objects, (o1, o2) -> {
            if (blinkingIds.contains(o1.getObjectId()) && !blinkingIds.contains(o2.getObjectId()))
                return -1;
            else if (blinkingIds.contains(o2.getObjectId()) && !blinkingIds.contains(o1.getObjectId()))
                return 1;
            else
                return 0;
        });
        // Filtering runs asynchronously, so until the filter publishes, getItemCount reports the
        // whole sorted list and no refresh has been requested.
        getFilter().filter(searchText);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lay_parking_object_item, parent, false);
        return new VHNormal(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((VHNormal) holder).bind(position);
    }


    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for a row at the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public Filter getFilter() {
        return new ObjectFilter();
    }

    /**
     * Both callbacks receive the position captured when the row was bound and the bean shown
     * there.
     */
    public interface OnItemActionListener {
        void onItemClicked(int position, ParkingObjectBean bean);

        void onItemToggled(int position, ParkingObjectBean bean, boolean status);
    }

    class VHNormal extends RecyclerView.ViewHolder {

        AppCompatImageView ivObject;
        AppCompatTextView tvObjectNo;
        AppCompatTextView tvAddress;
        SwitchCompat swPark;
        ViewGroup lay;
        View bgBlink;
        VHNormal(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        void bind(int position) {
            final ParkingObjectBean object = objects.get(position);
            // The click and toggle handlers capture this position and bean, so they report what
            // was bound even if the list has changed since.
            itemView.setOnClickListener(v -> {
                if (listener != null)
                    listener.onItemClicked(position, object);
            });
            tvObjectNo.setText(object.getObjectNumber());
            tvAddress.setText(object.getLocation());
            ivObject.setImageDrawable(ContextCompat.getDrawable(context,
                    iconResolver.getObjectIcon(object.getObjectType(), object.getObjectStatus())));
            // The old toggle listener is removed first, so the setChecked calls below do not
            // report a flip the user never made.
            swPark.setOnCheckedChangeListener(null);
            // The switch is usable only for stopped or blinking objects, and its state comes from
            // the stored ids, compared as strings. All other rows show it disabled and off.
            if (object.getObjectStatus().equalsIgnoreCase("stop") || blinkingIds.contains(object.getObjectId())) {

                    swPark.setEnabled(true);

                boolean status = selectedObjectStore.getParkingObjectIds().contains(String.valueOf(object.getObjectId()));
                Log.e("check","check "+status);
                swPark.setChecked(status);

            }else {
                swPark.setEnabled(false);
                swPark.setChecked(false);
            }

            // Loaded afresh for every bind, so the switch handler below stops this row's own
            // animation instance.
            Animation blink = AnimationUtils.loadAnimation(context, R.anim.blink);
            if (blinkingIds.contains(object.getObjectId())) {
                bgBlink.setAlpha(1f);
                bgBlink.startAnimation(blink);

            } else {
                bgBlink.setAlpha(0f);
                bgBlink.clearAnimation();
                blink.cancel();
                blink.reset();
            }


            // Switching off clears the blink. An object that was enabled only because it blinks,
            // and not because it is stopped, also gets its switch disabled. The setChecked(false)
            // there does not call this listener again, because the switch is already off.
            swPark.setOnCheckedChangeListener((v, status) -> {
                if (listener != null)
                    listener.onItemToggled(position, object, status);
                if (!status ) {
                    bgBlink.setAlpha(0f);
                    bgBlink.clearAnimation();
                    blink.cancel();
                    blink.reset();
                    if(!object.getObjectStatus().equalsIgnoreCase("stop") && blinkingIds.contains(object.getObjectId())){
                        swPark.setEnabled(false);
                        swPark.setChecked(false);
                    }
                    // The Integer cast selects remove(Object), so the id is removed by value
                    // instead of being taken as an index.
                    blinkingIds.remove((Integer)object.getObjectId());
                }
            });
            // Only the first match in each field is marked. For the number "KA01" and the search
            // "a0", indexOf gives 1, and the range 1 to 3 covers "A0".
            String lowerCaseObject = object.getObjectNumber().toLowerCase(Locale.ENGLISH);
            String lowerCaseAddress = object.getLocation().toLowerCase(Locale.ENGLISH);
            String lowerCaseSearch = searchText.toLowerCase(Locale.ENGLISH);
            if (lowerCaseObject.contains(lowerCaseSearch)) {
                int startPos = lowerCaseObject.indexOf(lowerCaseSearch);
                int endPos = startPos + lowerCaseSearch.length();
                Spannable spanText = Spannable.Factory.getInstance().newSpannable(tvObjectNo.getText());
                highlightSpanAlt(spanText, startPos, endPos,tvObjectNo);
            }
            if (lowerCaseAddress.contains(lowerCaseSearch)) {
                int startPos = lowerCaseAddress.indexOf(lowerCaseSearch);
                int endPos = startPos + lowerCaseSearch.length();
                Spannable spanText = Spannable.Factory.getInstance().newSpannable(tvAddress.getText());
                highlightSpan(spanText, startPos, endPos, tvAddress);
            }
        }
    }

    /**
     * As an android.widget.Filter, its performFiltering runs on a worker thread and publishResults
     * runs on the main thread.
     */
    private class ObjectFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Stores the constraint so that rows rebound after publishing highlight it.
            searchText = constraint.toString();
            FilterResults results = new FilterResults();

            // An empty constraint keeps a copy of all objects. Otherwise the list is rebuilt from
            // the objects whose number or address contains the lower-cased constraint.
            ArrayList<ParkingObjectBean> filteredList = new ArrayList<>(allObjects);
            if (constraint.length() > 0) {
                filteredList.clear();
                String filterPattern = constraint.toString().toLowerCase();
                for (int i = 0, l = allObjects.size(); i < l; i++) {
                    if (allObjects.get(i).getObjectNumber().toLowerCase().contains(filterPattern)
                            || allObjects.get(i).getLocation().toLowerCase().contains(filterPattern))
                        filteredList.add(allObjects.get(i));
                }
            }
            results.count = filteredList.size();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // objects is replaced before notifyDataSetChanged, so getItemCount and bind then read
            // the filtered list.
            objects = (ArrayList<ParkingObjectBean>) results.values;

            ParkingObjectAdapter.this.notifyDataSetChanged();

        }
    }
}
