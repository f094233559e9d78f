/*
 * Binds the action cell of each geofence trip row: it fetches the row's model, shows the playback
 * icon in the action column and attaches a tap listener that carries the position and model. The
 * table calls it through the untyped three-argument invoke.
 */
package com.taltator.flitrack.vts.masteradapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.taltator.flitrack.vts.models.GeofenceTripSummaryModel;
import com.taltator.indiabesttrack.vts.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

final class GeofenceTripViewBinder extends Lambda implements Function3 {
    final GeofenceTripSummaryTable table;

    GeofenceTripViewBinder(GeofenceTripSummaryTable table) {
        super(3);
        this.table = table;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Unpacks the boxed position and the two view lists passed by the table, then returns Unit
        // as the function contract requires.
        this.bindViews(((Number)p1).intValue(), (ArrayList)p2,
                (ArrayList)p3);
        return Unit.INSTANCE;
    }

    public final void bindViews(int position, ArrayList<TextView> textViews, ArrayList<ImageView> imageViews) {
        GeofenceTripSummaryModel model = this.table.getItem(position);
        // Column 14 holds the playback action cell
        TextView actionText = textViews.get(14);
        ImageView actionIcon = imageViews.get(14);
        GeofenceTripSummaryTable.bindCell(this.table, R.drawable.ic_playback_black, actionIcon, actionText);
        // A new listener is attached on every bind and replaces any earlier one on this icon, so
        // the icon reports the row it was last bound to.
        actionIcon.setOnClickListener(new GeofenceTripClickListener(this, position, model));
    }

}
