/*
 * Lists permissions by name and description, with an icon showing each one's state, and reports
 * row clicks to a listener as an adapter position. setPermissions swaps in the caller's list and
 * refreshes every row.
 */
package com.taltator.flitrack.vts.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltator.flitrack.vts.models.PermissionItem;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;

public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.PermissionHolder> {

    private ArrayList<PermissionItem> permissions;
    private PermissionClickListener listener;

    public PermissionAdapter(PermissionClickListener listener) {
        this.permissions = new ArrayList<>();
        this.listener = listener;
    }

    public void setPermissions(ArrayList<PermissionItem> permissions) {
        this.permissions = permissions;
        notifyDataSetChanged();
    }

    @Override
    public PermissionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.lay_permission_list, parent, false);
        return new PermissionHolder(view);
    }

    @Override
    public int getItemCount() {
        return permissions.size();
    }

    @Override
    public void onBindViewHolder(PermissionHolder holder, final int position) {

        PermissionItem permission = permissions.get(position);

        holder.tvPermissionName.setText(permission.getPermissionName());
        holder.tvPermissionDescription.setText(permission.getPermissionDescription());

        // Logs the raw permission value at error level on every bind.
        Log.e("adapter",""+permission.getPermissionValue());

        // Value 0 shows ic_permission_true, and any other value shows ic_cancel.
        if (permission.getPermissionValue() == 0) {
            holder.ivPermission.setImageResource(R.drawable.ic_permission_true);
        } else {
            holder.ivPermission.setImageResource(R.drawable.ic_cancel);
        }

        // Reads getAdapterPosition at click time rather than the bound position, so the reported
        // index follows the item if the list has shifted since binding; a null listener makes
        // clicks do nothing.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null){
                listener.onItemClick(holder.getAdapterPosition());
            }
        });

    }

    public class PermissionHolder extends RecyclerView.ViewHolder {

        TextView tvPermissionName, tvPermissionDescription;
        ImageView ivPermission;

        public PermissionHolder(View itemView) {
            super(itemView);

            tvPermissionName = itemView.findViewById(R.id.tv_permission_name);
            ivPermission = itemView.findViewById(R.id.iv_permission);
            tvPermissionDescription = itemView.findViewById(R.id.tv_permission_description);
        }
    }

    /**
     * Receives the adapter position of a clicked row.
     */
    public interface PermissionClickListener {
        void onItemClick(int pos);
    }

}
