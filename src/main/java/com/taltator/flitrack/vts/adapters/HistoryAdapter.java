/*
 * Shows command history records in a RecyclerView. setItems copies the given records into the
 * adapter's own list and redraws every row. onBindViewHolder then fills three text views per row
 * from the record at that position.
 */
package com.taltator.flitrack.vts.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltator.flitrack.vts.models.HistoryBean;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;

/**
 * Rows of the immobilize / security command history: command, its status, who sent it and when.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryHolder> {

    private final Context context;
    /**
     * Owned by the adapter: setItems copies into it, so changes to the caller's list are not shown
     * until setItems is called again.
     */
    private final ArrayList<HistoryBean> items = new ArrayList<>();

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<HistoryBean> items) {
        this.items.clear();
        // A null list leaves the adapter empty instead of failing.
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryHolder(LayoutInflater.from(context).inflate(R.layout.lay_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, int position) {
        HistoryBean item = items.get(position);
        // Java string concatenation writes a null field as the text "null", so a missing command
        // type gives "null - X".
        holder.tvCommand.setText(item.getCommandType() + " - " + item.getCommand());
        holder.tvStatus.setText(item.getStatus());
        holder.tvSentBy.setText(item.getUserName() + "  " + item.getSendTime());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class HistoryHolder extends RecyclerView.ViewHolder {
        final TextView tvCommand;
        final TextView tvStatus;
        final TextView tvSentBy;

        HistoryHolder(View view) {
            super(view);
            tvCommand = view.findViewById(R.id.tv_history_command);
            tvStatus = view.findViewById(R.id.tv_history_status);
            tvSentBy = view.findViewById(R.id.tv_history_sent_by);
        }
    }
}
