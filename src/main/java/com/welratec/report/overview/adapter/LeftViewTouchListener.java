/*
 * Turns taps on the fixed left column into row clicks and passes every other touch to the main
 * list. On a tap, the row view under the finger is found in the left recycler, and its adapter
 * position and the data row at that index go to the owner's row-click callback.
 */
package com.welratec.report.overview.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;

final class LeftViewTouchListener implements View.OnTouchListener {
    final TableAdapter owner;
    final GestureDetector detector;

    LeftViewTouchListener(TableAdapter owner, GestureDetector detector) {
        this.owner = owner;
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (detector.onTouchEvent(event)) {
            RecyclerView leftRecycler = TableAdapter.getLeftRecycler(owner);
            // A touch that lands on no row, for example below the last one, finds no child and
            // produces no click.
            View childView = leftRecycler.findChildViewUnder(event.getX(), event.getY());
            if (childView != null && detector.onTouchEvent(event)) {
                Function2 onItemClick = owner.getOnRowClick();
                if (onItemClick != null) {
                    Integer position = TableAdapter.getLeftRecycler(owner).getChildAdapterPosition(childView);
                    // The row is taken from the owner's data list by the left recycler's adapter
                    // position, so both must index the same rows.
                    Object row = TableAdapter.getData(owner).get(TableAdapter.getLeftRecycler(owner).getChildAdapterPosition(childView));
                    onItemClick.invoke(position, row);
                }
            }
        } else {
            // Anything that is not a tap goes on to the main list
            TableAdapter.getMainRecycler(owner).onTouchEvent(event);
        }
        // The touch is always reported as consumed, so the left column never handles it itself.
        return true;
    }
}
