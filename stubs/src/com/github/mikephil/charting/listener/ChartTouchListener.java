// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no reachable registry serves.
// Turns a chart's touches into gestures: taps, double taps, long presses and flings go to the chart's
// OnChartGestureListener; a tap toggles a highlight when highlight-per-tap is on; a drag moves the highlight
// along the values when dragging is on.
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Unlike the library's bar-line touch listener, there is no pinch zoom, panning or double-tap
 * zoom, so onChartScale is never called; a drag past the touch slop only moves the highlight, and
 * onChartTranslate reports the finger's motion without moving the chart.
 */
public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    public enum ChartGesture {
        NONE, DRAG, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    private final BarLineChartBase<?> mChart;
    private final GestureDetector mGestureDetector;
    private final int mTouchSlop;
    private ChartGesture mLastGesture = ChartGesture.NONE;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;
    private boolean mDragging;

    public ChartTouchListener(BarLineChartBase<?> chart) {
        mChart = chart;
        mGestureDetector = new GestureDetector(chart.getContext(), this);
        mTouchSlop = ViewConfiguration.get(chart.getContext()).getScaledTouchSlop();
    }

    public ChartGesture getLastGesture() {
        return mLastGesture;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = mLastY = event.getY();
                mDragging = false;
                if (listener != null) {
                    listener.onChartGestureStart(event, mLastGesture);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && mChart.isDragEnabled()
                        && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    mLastGesture = ChartGesture.DRAG;
                }
                if (mDragging) {
                    Highlight h = mChart.getHighlightByTouchPoint(event.getX(), event.getY());
                    mChart.highlightValues(h == null ? null : new Highlight[]{h});
                    if (listener != null) {
                        listener.onChartTranslate(event, event.getX() - mLastX, event.getY() - mLastY);
                    }
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (listener != null) {
                    listener.onChartGestureEnd(event, mLastGesture);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mLastGesture = ChartGesture.SINGLE_TAP;
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartSingleTapped(e);
        }
        if (mChart.isHighlightPerTapEnabled()) {
            Highlight h = mChart.getHighlightByTouchPoint(e.getX(), e.getY());
            Highlight[] current = mChart.getHighlighted();
            boolean same = h != null && current != null && current.length > 0 && current[0] != null
                    && current[0].getX() == h.getX() && current[0].getDataSetIndex() == h.getDataSetIndex();
            mChart.highlightValues(h == null || same ? null : new Highlight[]{h});
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Only notifies the listener; the library also zooms in here when double-tap zoom is on.
        mLastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartDoubleTapped(e);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        mLastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartLongPressed(e);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        mLastGesture = ChartGesture.FLING;
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartFling(e1, e2, velocityX, velocityY);
        }
        return true;
    }
}
