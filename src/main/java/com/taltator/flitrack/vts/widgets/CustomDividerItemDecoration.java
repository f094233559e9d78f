package com.taltator.flitrack.vts.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Section headers (see SectionItemDecoration) plus, when divided, a thin line under every row.
 */
public class CustomDividerItemDecoration extends SectionItemDecoration {

    private final boolean divided;
    private final Paint line = new Paint();

    public CustomDividerItemDecoration(int headerHeight, boolean divided, SectionHeaderProvider provider) {
        super(headerHeight, provider);
        this.divided = divided;
        line.setColor(Color.LTGRAY);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        if (!divided) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            canvas.drawLine(parent.getLeft(), child.getBottom(), parent.getRight(), child.getBottom(), line);
        }
    }
}
