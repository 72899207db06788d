/*
 * Draws grid lines for a RecyclerView as an item decoration. getItemOffsets reserves width pixels
 * to the right of and below each cell, and onDraw fills exactly those strips, because both use the
 * same last-column and last-row tests. With a layout manager that is not a GridLayoutManager the
 * span count is 1, every item counts as last column, and only horizontal lines appear.
 */
package com.obnoria.trade.keyboard.widget.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lines between the cells of a GridLayoutManager list: each cell but the last of its row gets a
 * line on its right, and each cell but those of the last row a line below.
 */
public class GridDivider extends RecyclerView.ItemDecoration {

    private final int width;
    private final Paint paint;

    /**
     * @param width line width in pixels
     * @param color line colour
     */
    public GridDivider(Context context, int width, int color) {
        this.width = width;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(color);
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        // Children being removed or animated report NO_POSITION; they keep the offsets they came
        // in with.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Example with spanCount 3 and itemCount 7: position 2 is last column, so right is 0; rows
        // is 3, so position 6 gets bottom 0 while position 3 gets width below it.
        outRect.set(0, 0, isLastColumn(position, spanCount) ? 0 : width,
                isLastRow(position, spanCount, itemCount) ? 0 : width);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            if (!isLastColumn(position, spanCount)) {
                // The vertical strip runs width past bottom to fill the square where it crosses
                // the horizontal line below.
                c.drawRect(right, top, right + width, bottom + width, paint);
            }
            if (!isLastRow(position, spanCount, itemCount)) {
                c.drawRect(left, bottom, right, bottom + width, paint);
            }
        }
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    private boolean isLastColumn(int position, int spanCount) {
        // Assumes each item fills one span. Position 5 with spanCount 3 gives 6 % 3 == 0, so last
        // column.
        return (position + 1) % spanCount == 0;
    }

    private boolean isLastRow(int position, int spanCount, int itemCount) {
        // Ceiling division: 7 items over 3 spans gives (7 + 2) / 3 = 3 rows, and positions 6 and
        // up are in the last.
        int rows = (itemCount + spanCount - 1) / spanCount;
        return position / spanCount == rows - 1;
    }
}
