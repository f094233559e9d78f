package com.taltator.flitrack.vts.widgets.circleMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A menu of buttons laid out on a circle: the child views are its buttons, and a tap on the i-th one
 * is reported to the listener as item i.
 */
public class CircleMenuView extends FrameLayout {

    public abstract static class CircleMenuListener {
        public void onItemClick(CircleMenuView view, int index) {
        }
    }

    private CircleMenuListener listener;

    public CircleMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEventListener(CircleMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        final int index = indexOfChild(child);
        child.setOnClickListener(view -> {
            if (listener != null) listener.onItemClick(this, index);
        });
    }
}
