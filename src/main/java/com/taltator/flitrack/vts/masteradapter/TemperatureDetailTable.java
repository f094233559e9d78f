/*
 * Table adapter for temperature detail rows that builds an image helper from the table layout's
 * context and installs a cell binder. The binder reaches the helper through getHelper to pick
 * status icons and draws them with bindCell.
 */
package com.taltator.flitrack.vts.masteradapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.welratec.report.overview.FixTableLayout;
import com.welratec.report.overview.adapter.TableAdapter;
import com.welratec.report.overview.model.ColumnHeader;
import com.taltator.flitrack.vts.extra.ImageLoader;
import com.taltator.flitrack.vts.models.TemperatureDetailSummaryItem;

import java.util.ArrayList;

public final class TemperatureDetailTable extends TableAdapter<TemperatureDetailSummaryItem> {
    /**
     * Created once per table and shared by every cell bind.
     */
    private final ImageLoader helper;

    public static final ImageLoader getHelper(TemperatureDetailTable $this) {
        return $this.helper;
    }

    public static final void bindCell(TemperatureDetailTable $this, int drawable, ImageView imageView, TextView textView) {
        $this.showSortIcon(drawable, imageView, textView);
    }

    public TemperatureDetailTable(FixTableLayout fixTableLayout, ArrayList<ColumnHeader> titles, ArrayList<ColumnHeader> bottomText, String cornerText) {
        super(fixTableLayout, titles, bottomText, cornerText);
        this.helper = new ImageLoader(fixTableLayout.getContext());
        // The helper is set first because the binder reads it on every bind.
        this.setOnCellsBindListener(new TemperatureDetailViewBinder(this));
    }
}
