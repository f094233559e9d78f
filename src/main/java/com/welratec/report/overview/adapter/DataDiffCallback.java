/*
 * Works out the difference between the table adapter's main data list, taken as the old list, and
 * a new row list for DiffUtil. Each callback reads the owner's data list afresh and indexes it by
 * DiffUtil's positions. Row identity and content equality come from the adapter's static helpers,
 * so the result agrees with the shadow-list callback.
 */
package com.welratec.report.overview.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.welratec.report.overview.model.TableRow;

import java.util.List;

public final class DataDiffCallback extends DiffUtil.Callback {
    final TableAdapter owner;
    final List newItems;

    DataDiffCallback(TableAdapter owner, List newItems) {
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
        // Elements are cast to TableRow, so the data list must hold only rows, or a
        // ClassCastException is thrown.
        Object oldItem = TableAdapter.getData(owner).get(oldItemPosition);
        TableRow oldRow = (TableRow) oldItem;
        TableRow newRow = (TableRow) newItems.get(newItemPosition);
        return TableAdapter.areItemsTheSame(owner, oldRow, newRow);
    }

    @Override
    public int getOldListSize() {
        return TableAdapter.getData(owner).size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = TableAdapter.getData(owner).get(oldItemPosition);
        TableRow oldRow = (TableRow) oldItem;
        TableRow newRow = (TableRow) newItems.get(newItemPosition);
        return TableAdapter.areContentsTheSame(owner, oldRow, newRow);
    }
}
