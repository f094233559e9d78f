/*
 * Lists tracked vehicles in a RecyclerView and reports taps back to the screen. updateList copies
 * the new vehicles into the adapter's list and redraws all rows. onBindViewHolder sets each row's
 * icon from the vehicle's type and status through ImageLoader, fills its texts and attaches a
 * fresh click listener bound to that row's item. A tap then calls OnItemClickListener.onItemClick
 * with the vehicle the row was last bound to.
 */
package com.taltator.flitrack.vts.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltator.flitrack.vts.extra.ImageLoader;
import com.taltator.flitrack.vts.models.LiveTrackingItem;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;

/**
 * The live-tracking vehicle list: status icon, number, location and last update of each vehicle; a tap opens
 * the vehicle.
 */
public class LiveTrackingVehicleListAdapter extends RecyclerView.Adapter<LiveTrackingVehicleListAdapter.VehicleHolder> {

    public interface OnItemClickListener {
        void onItemClick(LiveTrackingItem item);
    }

    private final Context context;
    private final OnItemClickListener listener;
    /**
     * Created once per adapter from the same context and reused for every bind.
     */
    private final ImageLoader imageLoader;
    private final ArrayList<LiveTrackingItem> items = new ArrayList<>();

    public LiveTrackingVehicleListAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.imageLoader = new ImageLoader(context);
    }

    public void updateList(ArrayList<LiveTrackingItem> list) {
        items.clear();
        // A null list empties the adapter rather than failing.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public VehicleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VehicleHolder(LayoutInflater.from(context).inflate(R.layout.lay_live_tracking_vehicle, parent, false));
    }

    @Override
    public void onBindViewHolder(VehicleHolder holder, int position) {
        LiveTrackingItem item = items.get(position);
        // getMarkerIcon's int result goes to setImageResource, so it must be a drawable resource
        // id. A status change shows only once the list is updated and the row is bound again.
        holder.imgStatus.setImageResource(imageLoader.getMarkerIcon(item.getVehicletype(), item.getVehiclestatus()));
        holder.tvNumber.setText(item.getVehicleNumber());
        holder.tvLocation.setText(item.getLocation());
        holder.tvTime.setText(item.getInsertedTime());
        // A new listener replaces the one from the row's previous item on each bind, so a recycled
        // row never reports the vehicle it showed before.
        holder.itemView.setOnClickListener(new VehicleRowClickListener(listener, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class VehicleHolder extends RecyclerView.ViewHolder {
        final ImageView imgStatus;
        final TextView tvNumber;
        final TextView tvLocation;
        final TextView tvTime;

        VehicleHolder(View view) {
            super(view);
            imgStatus = view.findViewById(R.id.img_vehicle_status);
            tvNumber = view.findViewById(R.id.tv_vehicle_number);
            tvLocation = view.findViewById(R.id.tv_location);
            tvTime = view.findViewById(R.id.tv_date_time);
        }
    }

    /**
     * Static, so it holds only the listener and one item, not the adapter; the item is fixed at
     * bind time.
     */
    static class VehicleRowClickListener implements View.OnClickListener {
        final OnItemClickListener listener;
        final LiveTrackingItem item;

        VehicleRowClickListener(OnItemClickListener listener, LiveTrackingItem item) {
            this.listener = listener;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            listener.onItemClick(item);
        }
    }
}
