/*
 * Turns taps on the checkbox column into check-state toggles and passes every other touch to the
 * main list. The owner's check-state map is keyed by adapter position and shared with the rest of
 * the table adapter. On a tap, the listener finds the row under the finger, flips its entry,
 * redraws the checkbox list and then reports the position, row and new state through the owner's
 * change callback.
 */
package com.welratec.report.overview.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welratec.report.overview.model.TableRow;

import kotlin.jvm.functions.Function3;

import java.util.Map;

final class CheckTouchListener implements View.OnTouchListener {
    final TableAdapter owner;
    final GestureDetector detector;

    CheckTouchListener(TableAdapter owner, GestureDetector detector) {
        this.owner = owner;
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // A true result from the detector is taken as a tap on the checkbox column; a false one
        // sends the event to the main recycler, so that list still scrolls.
        if (detector.onTouchEvent(event)) {
            RecyclerView checkboxRecycler = TableAdapter.getCheckboxRecycler(owner);
            // The coordinates come from the touched view, so a touch between rows or below the
            // last row finds no child and changes nothing.
            View childView = checkboxRecycler.findChildViewUnder(event.getX(), event.getY());
            if (childView != null && detector.onTouchEvent(event)) {
                int position = TableAdapter.getCheckboxRecycler(owner).getChildAdapterPosition(childView);
                Map states;
                Integer key;
                boolean newState;
                // An existing entry is inverted (true becomes false, false becomes true); a
                // position with no entry yet is stored as false.
                if (owner.getCheckStates().containsKey(position)) {
                    states = owner.getCheckStates();
                    key = position;
                    Object value = owner.getCheckStates().get(position);
                    // The stored value is unboxed to a boolean, so a null entry under an existing
                    // key throws here.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    newState = !(Boolean) value;
                } else {
                    states = owner.getCheckStates();
                    key = position;
                    newState = false;
                }
                states.put(key, newState);
                RecyclerView.Adapter adapter = TableAdapter.getCheckboxRecycler(owner).getAdapter();
                if (adapter != null) {
                    // The whole checkbox list is rebound, so the redrawn box shows the state just
                    // stored.
                    adapter.notifyDataSetChanged();
                }
                Function3 onCheckChange = owner.getOnCheckChanged();
                if (onCheckChange != null) {
                    Integer boxedPosition = position;
                    TableRow row = owner.getItem(position);
                    Object checked = owner.getCheckStates().get(position);
                    if (checked == null) {
                        throw new NullPointerException();
                    }
                    // The reported state is read back from the map after the put, so it matches
                    // what was just stored.
                    onCheckChange.invoke(boxedPosition, row, checked);
                }
            }
        } else {
            TableAdapter.getMainRecycler(owner).onTouchEvent(event);
        }
        // Every touch is reported as consumed, so the touched view never handles it itself.
        return true;
    }
}
