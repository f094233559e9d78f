/*
 * Handles a click on a column title in the table header. When the first header is sortable, it
 * flips that column's sort direction, shows the matching arrow, logs the state and lets the
 * owner's text-bind callback re-render the corner text. It then makes the clicked title bold,
 * records it on the owner, and clears the arrow and bold style from every view in the header row.
 */
package com.welratec.report.overview.adapter;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.report.res.Drawables;
import app.ids.ViewIds;

import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.Map;

import com.welratec.report.overview.model.ColumnHeader;

final class SortClickListener implements View.OnClickListener {
    final TableAdapter owner;
    final ImageView sortIcon;
    final TextView titleView;
    final LinearLayout headerLayout;

    SortClickListener(TableAdapter owner, ImageView sortIcon, TextView titleView, LinearLayout headerLayout) {
        this.owner = owner;
        this.sortIcon = sortIcon;
        this.titleView = titleView;
        this.headerLayout = headerLayout;
    }

    @Override
    public final void onClick(View view) {
        ArrayList headers = TableAdapter.getHeaders(owner);
        // Sorting always works on header 0 and sort-state key 0, whichever title was clicked.
        Integer position = 0;
        if (((ColumnHeader) headers.get(0)).isSortable()) {
            Map map;
            Boolean newState;
            // An existing direction is inverted; a column with no stored direction starts at
            // false, which shows the up arrow.
            if (TableAdapter.getSortStates(owner).containsKey(position)) {
                map = TableAdapter.getSortStates(owner);
                Object state = TableAdapter.getSortStates(owner).get(position);
                if (state == null) {
                    throw new NullPointerException();
                }
                newState = !(Boolean) state;
            } else {
                map = TableAdapter.getSortStates(owner);
                newState = false;
            }
            map.put(position, newState);
            if (TableAdapter.getSortStates(owner).get(position) != null) {
                Object sortState = TableAdapter.getSortStates(owner).get(position);
                if (sortState == null) {
                    throw new NullPointerException();
                }
                ImageView icon;
                int arrowRes;
                // True shows the drop-down arrow and false the drop-up arrow. For example, a first
                // click stores false (up), and a second click stores true (down).
                if ((Boolean) sortState) {
                    icon = this.sortIcon;
                    arrowRes = Drawables.ic_sort_drop_down_arrow;
                } else {
                    icon = this.sortIcon;
                    arrowRes = Drawables.ic_sort_drop_up_arrow;
                }
                icon.setImageResource(arrowRes);
            }
            StringBuilder builder = new StringBuilder().append("onTitleClick: ");
            Object sortState = TableAdapter.getSortStates(owner).get(position);
            if (sortState == null) {
                throw new NullPointerException();
            }
            Log.e("bLast", builder.append((Boolean) sortState).toString());
            Function3 onCornerClick = owner.getOnTextBind();
            if (onCornerClick != null) {
                // The callback gets position 0, the owner's corner text and the clicked title
                // view, so it can rewrite that title to match the new order.
                onCornerClick.invoke(position, TableAdapter.getCornerText(owner), this.titleView);
            }
        }
        // Bolding and recording the title happen even when the first column is not sortable.
        this.titleView.setTypeface(Typeface.DEFAULT_BOLD);
        // Recording the view on the owner lets other adapter code find the title currently shown
        // in bold.
        TableAdapter.setBoldTextView(owner, this.titleView);
        // Reset the other column titles to plain text without a sort arrow
        int childCount = headerLayout.getChildCount();
        // Each child of the header row is expected to contain both a text1 TextView and a sort
        // ImageView; a child without them fails on the lookup.
        for (int index = 0; index < childCount; index++) {
            View childAt = headerLayout.getChildAt(index);
            TextView title = (TextView) childAt.findViewById(android.R.id.text1);
            ((ImageView) childAt.findViewById(ViewIds.iv_sort)).setImageResource(0);
            title.setTypeface(Typeface.DEFAULT);
        }
    }
}
