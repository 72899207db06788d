/*
 * Callback contract for chart gestures. The touch listener calls these for long press, double tap,
 * confirmed single tap with the chart's tag, fling, pinch scale, drag, and finger down and up,
 * passing the raw MotionEvents. EMPTY implements all of them.
 */
package com.nortevio.chart.base.listener;

import android.view.MotionEvent;

import com.nortevio.base.utils.LogHelper;
import com.nortevio.chart.base.charts.BarLineChartBase;

/**
 * 分时图的触摸事件监听器
 */
public interface OnChartGestureListener {

    /**
     * 包含所有方法的空实现
     */
    OnChartGestureListener EMPTY = new OnChartGestureListener() {
        // Each EMPTY method only writes its own name to the debug log, so EMPTY serves as a
        // listener that does nothing but log.
        @Override
        public void onChartLongPressed(MotionEvent event) {
            LogHelper.d("onChartLongPressed");
        }

        @Override
        public void onChartDoubleTapped(MotionEvent event) {
            LogHelper.d("onChartDoubleTapped");
        }

        @Override
        public void onChartSingleTapped(MotionEvent event, int chartTag) {
            LogHelper.d("onChartSingleTapped");
        }

        @Override
        public void onChartFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            LogHelper.d("onChartFling");
        }

        // The touch listener passes its accumulated pinch factor, truncated to two decimals, as
        // chartScaleX and 1 as chartScaleY.
        @Override
        public void onChartScale(float chartScaleX, float chartScaleY, BarLineChartBase chart) {
            LogHelper.d("onChartScale");
        }

        // Called for finger moves only when no pinch is in progress.
        @Override
        public void onChartDragging(MotionEvent event, BarLineChartBase chart) {
            LogHelper.d("onChartDragging");
        }

        @Override
        public void onDown(MotionEvent event) {
            LogHelper.d("onDown");
        }

        @Override
        public void onUp(MotionEvent event) {
            LogHelper.d("onUp");
        }
    };

    /**
     * 长按事件
     */
    void onChartLongPressed(MotionEvent event);

    /**
     * 双击事件
     */
    void onChartDoubleTapped(MotionEvent event);

    /**
     * 单击事件
     */
    void onChartSingleTapped(MotionEvent event, int chartTag);

    /**
     * 飞速滑动事件
     */
    void onChartFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    /**
     * 双指缩放事件
     */
    void onChartScale(float chartScaleX, float chartScaleY, BarLineChartBase chart);

    /**
     * 滑动事件
     */
    void onChartDragging(MotionEvent event, BarLineChartBase chart);

    /**
     * 按下事件
     */
    void onDown(MotionEvent event);

    /**
     * 手指离开事件
     */
    void onUp(MotionEvent event);
}
