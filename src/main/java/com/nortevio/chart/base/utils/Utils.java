/*
 * Static helpers shared by chart drawing and touch handling: dp-to-pixel conversion using the
 * system display density, text width and height measured through a Paint, and finding which data
 * set's pixel y lies nearest a touch point in a list of SelectionDetail. Text height goes through
 * one shared Rect, locked on while in use.
 */
package com.nortevio.chart.base.utils;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.nortevio.chart.base.components.YAxis;

import java.util.List;

/**
 * 图表用的静态工具：dp换算、文字测量、最近数据集查找。
 */
public final class Utils {

    /**
     * Shared scratch rect; calcTextHeight locks on it so concurrent callers cannot overwrite each
     * other's bounds.
     */
    private static final Rect textBounds = new Rect();

    private Utils() {
    }

    /**
     * dp转像素，按设备的显示密度换算。
     */
    public static float convertDpToPixel(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return dp * metrics.density;
    }

    /**
     * 文字的绘制宽度（像素）
     */
    public static int calcTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }

    /**
     * 文字的外框高度（像素）
     */
    public static int calcTextHeight(Paint paint, String text) {
        synchronized (textBounds) {
            textBounds.set(0, 0, 0, 0);
            paint.getTextBounds(text, 0, text.length(), textBounds);
            return textBounds.height();
        }
    }

    /**
     * 在给定坐标轴的数据集中找出像素y离y最近的那个，返回其数据集下标；没有时返回 -Integer.MAX_VALUE。
     */
    public static int getClosestDataSetIndex(List<SelectionDetail> valsAtIndex, float y, YAxis.AxisDependency axis) {
        // -Integer.MAX_VALUE is the result when no set matches; a null axis accepts every data
        // set.
        int index = -Integer.MAX_VALUE;
        float distance = Float.MAX_VALUE;
        for (int i = 0; i < valsAtIndex.size(); i++) {
            SelectionDetail sel = valsAtIndex.get(i);
            if (axis == null || sel.dataSet.getAxisDependency() == axis) {
                float cdistance = Math.abs(sel.val - y);
                // Strict less-than keeps the first of equally close sets. Example: vals 100 and
                // 140 with y 120 are both 20 away, so the first one wins.
                if (cdistance < distance) {
                    index = sel.dataSetIndex;
                    distance = cdistance;
                }
            }
        }
        return index;
    }

    /**
     * 给定坐标轴上离像素y最近的距离；该轴没有数据集时为 Float.MAX_VALUE。
     */
    public static float getMinimumDistance(List<SelectionDetail> valsAtIndex, float y, YAxis.AxisDependency axis) {
        float distance = Float.MAX_VALUE;
        for (int i = 0; i < valsAtIndex.size(); i++) {
            SelectionDetail sel = valsAtIndex.get(i);
            // Unlike getClosestDataSetIndex, a null axis here matches only data sets whose
            // dependency is itself null.
            if (sel.dataSet.getAxisDependency() == axis) {
                float cdistance = Math.abs(sel.val - y);
                if (cdistance < distance) {
                    distance = cdistance;
                }
            }
        }
        return distance;
    }
}
