/*
 * Binds the status cells of each temperature detail row. It picks icons for the row item's AC and
 * ignition status and draws them beside those columns' text. The table calls it through the
 * untyped three-argument invoke, passing the position and the row's text and image views.
 */
package com.taltator.flitrack.vts.masteradapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.taltator.flitrack.vts.models.TemperatureDetailSummaryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

final class TemperatureDetailViewBinder extends Lambda implements Function3 {
    final TemperatureDetailTable table;

    TemperatureDetailViewBinder(TemperatureDetailTable table) {
        super(3);
        this.table = table;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Unboxes the position, casts the view lists and returns Unit to meet the function
        // contract.
        this.bindViews(((Number)p1).intValue(), (ArrayList)p2,
                (ArrayList)p3);
        return Unit.INSTANCE;
    }

    public final void bindViews(int position, ArrayList<TextView> textViews, ArrayList<ImageView> imageViews) {
        TemperatureDetailSummaryItem item = this.table.getItem(position);
        // Columns 2 and 3 show the AC and ignition status icons
        TextView acText = textViews.get(2);
        TextView ignitionText = textViews.get(3);
        ImageView acIcon = imageViews.get(2);
        ImageView ignitionIcon = imageViews.get(3);
        // The helper maps a status kind and the item's value to a drawable id, which bindCell
        // places in that column's icon view.
        TemperatureDetailTable.bindCell(this.table, TemperatureDetailTable.getHelper(this.table).getStatusDrawable("ac", item.getAcStatus()), acIcon, acText);
        TemperatureDetailTable.bindCell(this.table, TemperatureDetailTable.getHelper(this.table).getStatusDrawable("ignition", item.getIgnitionStatus()), ignitionIcon, ignitionText);
    }

}
