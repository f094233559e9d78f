/*
 * Kotlin function object that filters LiveTrackingFragment's vehicles by a list of id strings. It
 * updates the total label and the vehicle adapter with the matches, then shows the vehicle list
 * dialog. invoke casts its argument to a list of strings, runs the filter and returns Unit.
 */
package com.taltator.flitrack.vts.fragments;

import android.widget.TextView;

import com.taltator.flitrack.vts.models.LiveTrackingItem;
import com.taltator.indiabesttrack.vts.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

final class VehicleIdsFilterAction extends Lambda implements Function1 {
    VehicleIdsFilterAction(LiveTrackingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        this.filterVehicles((ArrayList) value);
        return Unit.INSTANCE;
    }

    public final void filterVehicles(ArrayList<String> alIds) {
        Intrinsics.checkParameterIsNotNull(alIds, "alIds");
        // An empty id list changes nothing and does not open the dialog.
        if (!alIds.isEmpty()) {
            Iterable items = (Iterable) LiveTrackingFragment.getLiveTrackingItems(this.fragment);
            Collection destination = (Collection) (new ArrayList());
            // filtered and destination are the same list, so items added through destination are
            // what filtered counts.
            ArrayList filtered = (ArrayList) destination;
            Iterator iterator = items.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                LiveTrackingItem item = (LiveTrackingItem) element;
                Intrinsics.checkExpressionValueIsNotNull(item, "item");
                // Ids are matched as text. For example, vehicle id 42 matches only the entry "42"
                // in alIds.
                if (alIds.contains(String.valueOf(item.getVehicleId()))) {
                    destination.add(element);
                }
            }

            TextView totalView = LiveTrackingFragment.getTvTotal(this.fragment);
            String totalLabel = this.fragment.getBaseActivity().getString(R.string.total) + " - ";
            // For example, if the total string reads "Total" and three vehicles match, the label
            // becomes "Total - 3".
            totalView.setText(totalLabel + String.valueOf(filtered.size()));
            LiveTrackingFragment.getVehicleAdapter(this.fragment).updateList(filtered);
            // The dialog opens even when no vehicle matches, and then it shows an empty list with
            // a count of 0.
            LiveTrackingFragment.getVehicleListDialog(this.fragment).show();
        }
    }

    final LiveTrackingFragment fragment;
}
