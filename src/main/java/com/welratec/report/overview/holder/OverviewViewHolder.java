/*
 * A plain holder that only wraps an item view and keeps no child views of its own.
 */
package com.welratec.report.overview.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class OverviewViewHolder extends RecyclerView.ViewHolder {
    public OverviewViewHolder(View itemView) {
        super(itemView);
    }
}
