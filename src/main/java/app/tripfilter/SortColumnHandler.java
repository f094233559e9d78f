/*
 * Kotlin three-argument lambda that sorts the master adapter's rows by the tapped column. It uses
 * a TripComparator built for the same index; the column name and view go unused.
 */
package app.tripfilter;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import android.widget.TextView;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SortColumnHandler extends Lambda implements Function3 {

    final GeofenceTripSummaryFragment fragment;

    SortColumnHandler(GeofenceTripSummaryFragment fragment) {
        super(3);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object column, Object columnName, Object view) {
        // Unboxes and casts the generic arguments, so mismatched types throw ClassCastException
        // before any sorting.
        invoke(((Number) column).intValue(), (String) columnName, (TextView) view);
        return Unit.INSTANCE;
    }

    public final void invoke(int column, String columnName, TextView view) {
        Intrinsics.checkParameterIsNotNull(columnName, "<anonymous parameter 1>");
        GeofenceTripSummaryFragment.getMasterAdapter(fragment).sortByColumn(column, new TripComparator(column));
    }

}
