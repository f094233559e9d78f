/*
 * Reserves a band above every item the provider marks as starting a new date, then paints those
 * bands over the list with the provider's label for that item. getItemOffsets makes the room
 * during layout, and onDrawOver paints into it afterwards. onDrawOver walks the visible children
 * from the bottom up, so that when sticky is set, the topmost child's header can be pushed up by
 * the next header below it.
 */
package com.taltator.flitrack.vts.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Date headers over a RecyclerView: a header band of the given height above each item that starts a
 * new date; sticky keeps the current date's header at the top.
 */
public class CustomDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int headerHeight;
    private final boolean sticky;
    private final SectionItemDecoration.SectionHeaderProvider provider;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomDividerItemDecoration(int headerHeight, boolean sticky,
                                       SectionItemDecoration.SectionHeaderProvider provider) {
        this.headerHeight = headerHeight;
        this.sticky = sticky;
        this.provider = provider;
        background.setColor(Color.parseColor("#ECEFF1"));
        text.setColor(Color.DKGRAY);
        // The text size follows the band height: a 100 px band gives 40 px text.
        text.setTextSize(headerHeight / 2.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only children bound to an adapter position get room; a child reporting NO_POSITION gets
        // none.
        if (position != RecyclerView.NO_POSITION && provider.isNewDateAt(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Holds the top of the last header drawn further down. It stays MAX_VALUE until one is
        // drawn, so a sticky header with no header below stays at 0.
        int previousTop = Integer.MAX_VALUE;
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            boolean first = i == 0;
            if (!provider.isNewDateAt(position) && !(first && sticky)) continue;
            // Clamped to 0, so a header is never drawn starting above the list's top edge.
            int top = Math.max(0, child.getTop() - headerHeight);
            if (first && sticky) {
                // The sticky header sits at 0 unless the next header below is closer than one
                // band. With a 60 px band and that header at 40, the sticky one is drawn at -20
                // and slides off as the new date arrives.
                top = Math.min(0, previousTop - headerHeight);
            }
            drawHeader(canvas, parent, top, provider.getDateLabel(position));
            previousTop = top;
        }
    }

    private void drawHeader(Canvas canvas, RecyclerView parent, int top, CharSequence label) {
        canvas.drawRect(parent.getLeft(), top, parent.getRight(), top + headerHeight, background);
        // The baseline sits half of ascent plus descent below the band's middle, which centres the
        // glyphs vertically. The label starts a quarter band to the right of the left padding.
        canvas.drawText(label.toString(), parent.getPaddingLeft() + headerHeight / 4f,
                top + headerHeight / 2f - (text.descent() + text.ascent()) / 2, text);
    }
}
