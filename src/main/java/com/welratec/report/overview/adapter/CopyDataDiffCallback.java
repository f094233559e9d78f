package com.welratec.report.overview.adapter;

import androidx.recyclerview.widget.o;

import com.welratec.report.overview.common.TableRow;

import java.util.List;

/**
 * Same as DataDiffCallback, but the old list is the shadow data, not the displayed data.
 */
public final class CopyDataDiffCallback extends o.a_2 {
    final TableAdapter owner;
    final List newItems;

    CopyDataDiffCallback(TableAdapter owner, List newItems) {
        super();
        this.owner = owner;
        this.newItems = newItems;
    }

    @Override
    public int a() {
        return newItems.size();
    }

    @Override
    public boolean a(int oldItemPosition, int newItemPosition) {
        // The shadow list must keep its size and order until the diff is done, or these indexes
        // break.
        Object oldItem = TableAdapter.getShadowData(owner).get(oldItemPosition);
        TableRow oldRow = (TableRow) oldItem;
        TableRow newRow = (TableRow) newItems.get(newItemPosition);
        return TableAdapter.areItemsTheSame(owner, oldRow, newRow);
    }

    @Override
    public int b() {
        return TableAdapter.getShadowData(owner).size();
    }

    @Override
    public boolean b(int oldItemPosition, int newItemPosition) {
        Object oldItem = TableAdapter.getShadowData(owner).get(oldItemPosition);
        TableRow oldRow = (TableRow) oldItem;
        TableRow newRow = (TableRow) newItems.get(newItemPosition);
        return TableAdapter.areContentsTheSame(owner, oldRow, newRow);
    }
}
