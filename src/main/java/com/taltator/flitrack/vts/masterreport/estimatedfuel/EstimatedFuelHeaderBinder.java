/*
 * Sorts the estimated fuel detail table when a header is tapped by passing the tapped column
 * index, and a comparator for it, to the adapter.
 */
package com.taltator.flitrack.vts.masterreport.estimatedfuel;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class EstimatedFuelHeaderBinder extends Lambda implements Function3 {
    final EstimateFuelDetail detail;

    EstimatedFuelHeaderBinder(EstimateFuelDetail detail) {
        super(3);
        this.detail = detail;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        this.sortByColumn(((Number)p1).intValue(), (String)p2,
                (TextView)p3);
        return Unit.INSTANCE;
    }

    public final void sortByColumn(int column, String name, TextView view) {
        // A new comparator is built on each tap, and only the column index decides the order.
        EstimateFuelDetail.getAdapter(this.detail).sortByColumn(column, new EstimatedFuelComparator(column));
    }
}
