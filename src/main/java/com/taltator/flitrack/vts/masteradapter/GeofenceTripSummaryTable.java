/*
 * Table adapter for geofence trip summaries that keeps one optional callback for row action taps
 * and installs a cell binder when it is built. The binder draws the action icon through bindCell
 * and reads the callback back through buildHeaderViews each time an icon is tapped.
 */
package com.taltator.flitrack.vts.masteradapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.welratec.report.overview.FixTableLayout;
import com.welratec.report.overview.adapter.TableAdapter;
import com.welratec.report.overview.model.ColumnHeader;
import com.taltator.flitrack.vts.models.GeofenceTripSummaryModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class GeofenceTripSummaryTable extends TableAdapter<GeofenceTripSummaryModel> {
    /**
     * Stays null until setClickListener is called, and taps are ignored while it is null.
     */
    private Function2<? super Integer, ? super GeofenceTripSummaryModel, Unit> clickListener;

    public final void setClickListener(Function2<? super Integer, ? super GeofenceTripSummaryModel, Unit> listener) {
        this.clickListener = listener;
    }

    public final Function2<Integer, GeofenceTripSummaryModel, Unit> buildHeaderViews() {
        // The wildcard-typed field is cast to the exact function type that the click listener
        // invokes.
        return (Function2<Integer, GeofenceTripSummaryModel, Unit>) this.clickListener;
    }

    public static final void bindCell(GeofenceTripSummaryTable $this, int drawable, ImageView imageView, TextView textView) {
        $this.showSortIcon(drawable, imageView, textView);
    }

    public GeofenceTripSummaryTable(FixTableLayout fixTableLayout, ArrayList<ColumnHeader> titles, ArrayList<ColumnHeader> bottomText, String cornerText) {
        super(fixTableLayout, titles, bottomText, cornerText);
        // Registered after super returns so every cell bind goes through the binder, which holds
        // this table to reach items and the callback.
        this.setOnCellsBindListener(new GeofenceTripViewBinder(this));
    }
}
