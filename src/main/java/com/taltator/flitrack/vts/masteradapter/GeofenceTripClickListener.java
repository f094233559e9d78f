/*
 * Handles a tap on a geofence trip row's action icon. It forwards the row position and that row's
 * model to the click callback currently stored on the owning table.
 */
package com.taltator.flitrack.vts.masteradapter;

import android.view.View;

import com.taltator.flitrack.vts.models.GeofenceTripSummaryModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class GeofenceTripClickListener implements View.OnClickListener {
    final GeofenceTripViewBinder parent;
    final int position;
    final GeofenceTripSummaryModel model;

    GeofenceTripClickListener(GeofenceTripViewBinder binder, int i, GeofenceTripSummaryModel orderCallback) {
        this.parent = binder;
        this.position = i;
        this.model = orderCallback;
    }

    @Override
    public final void onClick(View it) {
        // The callback is read at tap time, not when the row was bound, so a callback set later
        // still gets the event. With none set, the tap does nothing.
        Function2<Integer, GeofenceTripSummaryModel, Unit> clickListener = this.parent.table.buildHeaderViews();
        if (clickListener != null) {
            clickListener.invoke(this.position, this.model);
        }

    }
}
