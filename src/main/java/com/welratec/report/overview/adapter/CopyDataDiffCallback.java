/*
 * Works out the difference between the table adapter's shadow row list, taken as the old list, and
 * a new row list for DiffUtil. Both sizes and both lookups index these two lists directly by the
 * positions DiffUtil passes in. Row identity and content equality come from the adapter's static
 * helpers, so this class and the one built on the main data list apply the same row rules.
 */
package com.welratec.report.overview.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.welratec.report.overview.model.TableRow;

import java.util.List;

public final class CopyDataDiffCallback extends DiffUtil.Callback {
    final TableAdapter owner;
    final List newItems;

    CopyDataDiffCallback(TableAdapter owner, List newItems) {
        super();
        this.owner = owner;
        this.newItems = newItems;
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // The shadow list is read again on each call, so it must stay unchanged while DiffUtil
        // runs or positions stop matching getOldListSize.
        Object oldItem = TableAdapter.getShadowData(owner).get(oldItemPosition);
        TableRow oldRow = (TableRow) oldItem;
        TableRow newRow = (TableRow) newItems.get(newItemPosition);
        return TableAdapter.areItemsTheSame(owner, oldRow, newRow);
    }

    @Override
    public int getOldListSize() {
        return TableAdapter.getShadowData(owner).size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = TableAdapter.getShadowData(owner).get(oldItemPosition);
        TableRow oldRow = (TableRow) oldItem;
        TableRow newRow = (TableRow) newItems.get(newItemPosition);
        return TableAdapter.areContentsTheSame(owner, oldRow, newRow);
    }
}
