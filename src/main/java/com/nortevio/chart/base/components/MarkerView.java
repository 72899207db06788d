/*
 * A view built from a layout resource that paints itself onto a given canvas at a point, measuring
 * and laying itself out on each call. Subclasses supply the content and the offsets from the
 * point.
 */
package com.nortevio.chart.base.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.highlight.Highlight;

/**
 * 高亮时显示在选中点处的信息视图。图表每次绘制高亮都会先调用 refreshContent，再在选中点
 * （加上 getXOffset/getYOffset）处画出这个视图。
 */
public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        // attachToRoot is true, so the inflated views become children of this layout.
        LayoutInflater.from(context).inflate(layoutResource, this, true);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 按新的选中点刷新内容
     */
    public abstract void refreshContent(Entry e, Highlight highlight);

    public abstract int getXOffset();

    public abstract int getYOffset();

    /**
     * 量好尺寸后画在 (posx, posy) 偏移后的位置
     */
    public void draw(Canvas canvas, float posx, float posy) {
        // UNSPECIFIED specs let the view take its content's natural size, and the layout at the
        // origin applies that size before drawing.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        int saveId = canvas.save();
        // The offsets are added to the point: posx 100 with getXOffset() -40 puts the left edge at
        // 80. Saving first and restoring by id keeps the translation out of later drawing.
        canvas.translate(posx + getXOffset(), posy + getYOffset());
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
