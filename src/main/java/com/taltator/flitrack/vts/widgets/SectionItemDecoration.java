package com.taltator.flitrack.vts.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves room above the first row of each section (a new date) and draws the section's label there.
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {

    public interface SectionHeaderProvider {
        boolean isNewDateAt(int index);

        CharSequence getDateLabel(int index);
    }

    private final int headerHeight;
    private final SectionHeaderProvider provider;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SectionItemDecoration(int headerHeight, SectionHeaderProvider provider) {
        this.headerHeight = headerHeight;
        this.provider = provider;
        background.setColor(Color.parseColor("#E0E0E0"));
        text.setColor(Color.DKGRAY);
        text.setTextSize(headerHeight / 2.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && provider.isNewDateAt(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && provider.isNewDateAt(position)) {
                int bottom = child.getTop();
                canvas.drawRect(parent.getLeft(), bottom - headerHeight, parent.getRight(), bottom, background);
                canvas.drawText(provider.getDateLabel(position).toString(), 16, bottom - headerHeight / 3f, text);
            }
        }
    }
}
