/*
 * Fills the navigation drawer's RecyclerView from a list of title and icon items; the user name is
 * shown only on the first row, as part of that row, and a tap calls the listener with the row's
 * current index.
 */
package com.taltator.flitrack.vts.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltator.flitrack.vts.models.DrawerItem;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;

/**
 * The navigation drawer: a header with the user's name, then one row per screen the user may open.
 * A tap on a row reports the row's index to the listener.
 */
public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.DrawerHolder> {

    public interface OnDrawerItemClickListener {
        void onDrawerItemClick(int index);
    }

    private final String userName;
    private final Context context;
    private final OnDrawerItemClickListener listener;
    /**
     * The list given to setItems is kept as is; getItem and the click index both refer to
     * positions in it.
     */
    private ArrayList<DrawerItem> items = new ArrayList<>();

    public DrawerAdapter(String userName, Context context, OnDrawerItemClickListener listener) {
        this.userName = userName;
        this.context = context;
        this.listener = listener;
    }

    public void setItems(ArrayList<DrawerItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns the title at that index, so a click index can be turned into the screen's title.
     */
    public String getItem(int index) {
        return items.get(index).getTitle();
    }

    @Override
    public DrawerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_drawer, parent, false);
        return new DrawerHolder(view);
    }

    @Override
    public void onBindViewHolder(DrawerHolder holder, int position) {
        DrawerItem item = items.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.imgIcon.setImageResource(item.getIcon());
        // Holders are recycled, so visibility is set on every bind; otherwise a holder reused from
        // the first row would show the name on a later row.
        holder.tvUserName.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.tvUserName.setText(userName);
        // getAdapterPosition is read when tapped, so the index is the row's place at that moment,
        // counting the first row, which also carries the name, as 0.
        holder.row.setOnClickListener(view -> listener.onDrawerItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class DrawerHolder extends RecyclerView.ViewHolder {
        final TextView tvUserName;
        final View row;
        final ImageView imgIcon;
        final TextView tvTitle;

        DrawerHolder(View itemView) {
            super(itemView);
            tvUserName = itemView.findViewById(R.id.tvDrawerUserName);
            row = itemView.findViewById(R.id.layDrawerRow);
            imgIcon = itemView.findViewById(R.id.imgDrawerIcon);
            tvTitle = itemView.findViewById(R.id.tvDrawerTitle);
        }
    }
}
