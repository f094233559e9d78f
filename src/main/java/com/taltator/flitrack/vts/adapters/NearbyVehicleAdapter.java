/*
 * Turns nearby vehicles or points of interest into map items, each with a one-line detail text,
 * and shows them as name/detail rows. setData and setPois each replace both lists together, so row
 * N shows the name of item N and detail N. getItems returns that same list object, not a copy. A
 * row tap passes the item at the row's current position to the Kotlin click handler.
 */
package com.taltator.flitrack.vts.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.taltator.flitrack.vts.models.FindNearByBean;
import com.taltator.flitrack.vts.models.FindNearbyVehicleModel;
import com.taltator.flitrack.vts.models.PoiBean;
import com.taltator.flitrack.vts.widgets.map.VehicleInfo;
import com.taltator.flitrack.vts.widgets.map.VehicleInfoItem;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

/**
 * The rows under the nearby map: the vehicles near the tracked one (with their distance) or the
 * points of interest. A tap hands the row's map item to the click handler.
 */
public class NearbyVehicleAdapter extends RecyclerView.Adapter<NearbyVehicleAdapter.Holder> {

    private final Function1<Object, ?> clickHandler;
    private final ArrayList<VehicleInfo> items = new ArrayList<>();
    /**
     * Parallel to items: entry N is the detail text of item N, and both are cleared and filled in
     * the same loop.
     */
    private final ArrayList<String> details = new ArrayList<>();

    public NearbyVehicleAdapter(Function1<Object, ?> clickHandler) {
        this.clickHandler = clickHandler;
    }

    public void setData(ArrayList<FindNearbyVehicleModel> vehicles) {
        items.clear();
        details.clear();
        for (FindNearbyVehicleModel vehicle : vehicles) {
            items.add(new VehicleInfoItem(vehicle.getVehicleId(), vehicle.getVehicleNo(), vehicle.getVehicleStatus(),
                    vehicle.getVehicleType(), 0, FindNearByBean.TYPE_VEHICLE, new LatLng(vehicle.getLat(), vehicle.getLon())));
            // Locale.ENGLISH keeps the decimal point a '.', so a distance of 2.36 at location
            // "Ring Rd" gives "2.4 km | Ring Rd".
            details.add(String.format(Locale.ENGLISH, "%.1f km | %s", vehicle.getDistance(), vehicle.getLocation()));
        }
        notifyDataSetChanged();
    }

    public void setPois(ArrayList<PoiBean> pois) {
        items.clear();
        details.clear();
        for (PoiBean poi : pois) {
            // A POI row has id 0 and an empty status. Its id, as text, goes in the slot that
            // vehicle rows fill with the vehicle type, and the kind argument tells the two apart.
            items.add(new VehicleInfoItem(0, poi.getPoiName(), "", String.valueOf(poi.getPoiId()), 0,
                    FindNearByBean.TYPE_POI, new LatLng(poi.getLat(), poi.getLon())));
            details.add(poi.getAddress());
        }
        notifyDataSetChanged();
    }

    public ArrayList<VehicleInfo> getItems() {
        return items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearby_vehicle, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.tvName.setText(items.get(position).getVehicleNumber());
        holder.tvDetail.setText(details.get(position));
        // The position is read at click time, not captured at bind time, so a tap after rows have
        // shifted still hands over the item now at that row.
        holder.itemView.setOnClickListener(view -> clickHandler.invoke(items.get(holder.getAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvDetail;

        Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvNearbyName);
            tvDetail = itemView.findViewById(R.id.tvNearbyDetail);
        }
    }
}
