/*
 * getItemOffsets reserves dividerSize pixels below each child (or to its right), and onDraw fills
 * that gap with a rectangle in the paint colour. Both methods branch on the same orientation
 * field, so the space they reserve and the space they paint stay in step.
 */
package com.nortevio.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nortevio.base.R;

/**
 * Solid divider lines between the rows of a RecyclerView. HORIZONTAL (0) draws a horizontal line
 * of the given thickness under each item of a vertical list; VERTICAL (1) draws a vertical line
 * after each item of a horizontal list.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int dividerSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecyclerViewDivider(Context context, int orientation, int dividerSize, int dividerColor) {
        // Only LinearLayoutManager.HORIZONTAL or VERTICAL is accepted; any other int fails here
        // rather than drawing nothing later.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("orientation must be HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * One-pixel horizontal lines in the common divider colour.
     */
    public static RecyclerViewDivider createDefault(Context context) {
        // The divider is 1 pixel thick, not 1 dp, so it stays a hairline at every screen density.
        return new RecyclerViewDivider(context, LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(context, R.color.common_divider_line));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // Every child gets the offset, the last row included, so a divider is also drawn under
            // the final item.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // The line starts just under the child's bottom margin and moves with
                // translationY, so it follows the row during item animations. For example, bottom
                // 120, margin 4 and translation 0 give a rectangle from y 124 to y 125 at size 1.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // The line spans the parent's width inside its left and right padding.
                canvas.drawRect(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + dividerSize, paint);
            } else {
                // This is the vertical case: the line sits after the child's right margin and
                // moves with translationX.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                canvas.drawRect(left, parent.getPaddingTop(),
                        left + dividerSize, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
