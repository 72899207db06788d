/*
 * Feeds a chart view's touch events to a pinch detector and a gesture detector. It forwards the
 * results to whatever OnChartGestureListener the chart holds at that moment, skipping the call
 * when that listener is null. A pinch is reported as an accumulated X factor, and a move is
 * reported as a drag unless a pinch is in progress. Taps, double taps, long presses, flings, down
 * and up each go to their own callbacks.
 */
package com.nortevio.chart.base.listener;

import android.graphics.Matrix;
import android.support.v4.view.MotionEventCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.nortevio.chart.base.charts.BarLineChartBase;
import com.nortevio.chart.base.data.BarLineScatterCandleData;
import com.nortevio.chart.base.data.BarLineScatterCandleDataSet;
import com.nortevio.chart.base.data.Entry;

/**
 * 分时图的触摸事件监听器
 */
public class BarLineChartTouchListener<T extends BarLineChartBase<? extends BarLineScatterCandleData<? extends BarLineScatterCandleDataSet<? extends Entry>>>>
        extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    private T mChart;
    private GestureDetector mGestureDetector;//双击、滑动等手势识别
    private ScaleGestureDetector scaleGestureDetector;//双指 缩放手势
    /**
     * True from pinch begin to pinch end; while it is set, ACTION_MOVE events are not reported as
     * drags.
     */
    private boolean inScale = false;
    /**
     * Product of the per-event scale factors since the current pinch began, reset to 1 at each
     * begin.
     */
    float scaleFactor = 1;
    /**
     * Passed with single-tap callbacks; it stays 0 until setChartTag is called.
     */
    private int chartTag;

    public BarLineChartTouchListener(final T chart, Matrix touchMatrix) {
        mChart = chart;
        mGestureDetector = new GestureDetector(chart.getContext(), this);
        scaleGestureDetector = new ScaleGestureDetector(chart.getContext(), new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Returning true below makes the detector measure each factor from the last event,
                // so multiplying builds the total since the pinch began.
                scaleFactor *= detector.getScaleFactor();
                // For example, 1.2 × 1.031 = 1.2372 becomes 1.23, and the truncated value is what
                // the next event multiplies.
                scaleFactor = ((int) (scaleFactor * 100)) / 100f; // truncate to two decimals
                final OnChartGestureListener listener = mChart.getOnChartGestureListener();
                if (listener == null) {
                    return true;
                }
                // The Y factor is fixed at 1.
                listener.onChartScale(scaleFactor, 1, mChart);
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                inScale = true;
                scaleFactor = 1f;
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                inScale = false;
            }
        });
    }

    public void setChartTag(int chartTag) {
        this.chartTag = chartTag;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;
        // The non-short-circuit |= hands every event to both detectors; the pinch detector goes
        // first so inScale is current when the move case below is checked.
        handled |= scaleGestureDetector.onTouchEvent(event);
        handled |= mGestureDetector.onTouchEvent(event);
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_MOVE:
                if (inScale) {
                    break;
                }
                // 移动中
                final OnChartGestureListener listenerMove = mChart.getOnChartGestureListener();
                if (listenerMove == null) {
                    break;
                }
                listenerMove.onChartDragging(event, mChart);
                // Reporting the drag marks the event handled even if neither detector consumed it.
                handled = true;
                break;
            case MotionEvent.ACTION_UP:
                final OnChartGestureListener listener = mChart.getOnChartGestureListener();
                if (listener == null) {
                    break;
                }
                listener.onUp(event);
                handled = true;
                break;
            default:
                break;
        }

        return handled;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        final OnChartGestureListener listener = mChart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartDoubleTapped(e);
        }
        return super.onDoubleTap(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        final OnChartGestureListener listener = mChart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartLongPressed(e);
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return super.onSingleTapUp(e);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // The gesture detector calls this only once a second tap has become unlikely, so a double
        // tap does not also report a single tap.
        final OnChartGestureListener listener = mChart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartSingleTapped(e, chartTag);
        }
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        final OnChartGestureListener listener = mChart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartFling(e1, e2, velocityX, velocityY);
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true for the down event makes the gesture detector report it handled, so
        // onTouch returns true and the view keeps sending the rest of the gesture.
        final OnChartGestureListener listener = mChart.getOnChartGestureListener();
        if (listener != null) {
            listener.onDown(e);
        }
        return true;
    }
}
