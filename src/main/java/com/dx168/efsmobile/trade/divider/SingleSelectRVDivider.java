/*
 * Draws a 1dp vertical line in the skin's stroke colour at the left edge of every visible
 * RecyclerView child except the first. This separates items that sit side by side. The paint is
 * built once in the constructor from the skin colour, and the lines are drawn beneath the item
 * views.
 */
package com.dx168.efsmobile.trade.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nortevio.tools.DensityUtil;
import com.dx168.efsmobile.R;

import skin.support.content.res.SkinCompatResources;

public class SingleSelectRVDivider extends RecyclerView.ItemDecoration {

    private final Paint mLinePaint;

    public SingleSelectRVDivider(Context context) {
        mLinePaint = new Paint();
        mLinePaint.setColor(SkinCompatResources.getColor(context, R.color.single_selector_stroke_color));
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setStrokeWidth(DensityUtil.dp2px(context.getResources(), 1f));
        mLinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        View child;
        // The loop starts at 1, so no line appears before the first visible child. With three
        // visible children, two lines are drawn. The count covers only attached children, not
        // adapter positions.
        for (int i = 1; i < count; i++) {
            child = parent.getChildAt(i);
            // getX and getY include any view translation, so the lines move with items while they
            // animate.
            c.drawLine(child.getX(), child.getY(), child.getX(), child.getY() + child.getHeight(), mLinePaint);
        }
    }

}
