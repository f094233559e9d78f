package app.tripfilter;

import android.widget.TextView;

import d.c.b.k;
import d.q;

final class SortColumnHandler extends k implements d.c.a.d_2 {

    final GeofenceTripSummaryFragment fragment;

    SortColumnHandler(GeofenceTripSummaryFragment fragment) {
        super(3);
        this.fragment = fragment;
    }

    @Override
    public Object a(Object column, Object columnName, Object view) {
        invoke(((Number) column).intValue(), (String) columnName, (TextView) view);
        return q.a;
    }

    public final void invoke(int column, String columnName, TextView view) {
        d.c.b.j.b(columnName, "<anonymous parameter 1>");
        GeofenceTripSummaryFragment.getMasterAdapter(fragment).sortByColumn(column, new TripComparator(column));
    }

}
