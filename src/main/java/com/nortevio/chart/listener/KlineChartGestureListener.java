/*
 * Turns touch gestures on K-line charts into a visible window from startIndex to endIndex over
 * dataSize points, and broadcasts each new window through its GestureObservable to the registered
 * charts. Taps and double taps become message codes sent to the Handler; a long press enters
 * highlight mode, in which drags move the highlight and scaling is ignored. Drags, tracked from
 * onDown to onUp, shift the window by whole data cells, and scaling sets the points per page.
 * Reaching either end requests history or future data, after which the owner reports the new size
 * through fixDataSizeForHistory or fixDataSizeForFuture.
 */
package com.nortevio.chart.listener;

import android.graphics.PointF;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;

import com.nortevio.chart.base.charts.BarLineChartBase;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.listener.OnChartGestureListener;
import com.nortevio.chart.fragment.AbsQuoteChartFrag;
import com.nortevio.chart.interfaces.IGestureObserver;
import com.nortevio.chart.interfaces.IPagingListener;
import com.nortevio.chart.view.BaseKlineChartView;

import org.joda.time.DateTime;

public class KlineChartGestureListener implements OnChartGestureListener {
    private static final String TAG = "KlineGestureListener";
    /**
     * A drag whose new start index is 50 or less asks for history, so older data is requested
     * before the window reaches index 0.
     */
    private static final int INDEX_TO_QUERY_HISTORY = 50;
    private static final int DEFAULT_DATA_NUMBER = 66;
    private static final int MIN_DATA_NUMBER_ONE_PAGE = 20;
    private static final int MAX_DATA_NUMBER_ONE_PAGE = 160;
    public static final String GESTURE_SCALE = "scale";
    public static final String GESTURE_DRAG = "drag";

    private final GestureObservable observable = new GestureObservable();
    private final Handler handler;

    private final PointF startPoint = new PointF();
    private int startIndex;
    private int endIndex;
    private int dataSize;
    private int dataNumberOnePage = DEFAULT_DATA_NUMBER;
    /**
     * Pixels of the current drag already applied as cell moves; subtracted so each check measures
     * only the new distance.
     */
    private float movedPx = 0;

    private IPagingListener pagingListener = IPagingListener.EMPTY;
    /**
     * True from a long press until a single tap or hideHighlight; while set, drags move the
     * highlight and scaling is ignored.
     */
    private boolean showingHighlight;

    public KlineChartGestureListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onChartLongPressed(MotionEvent event) {
        if (!showingHighlight) {
            showingHighlight = true;
            showHighlight(event);
        }
        observable.onChartLongClick();
    }

    @Override
    public void onChartDoubleTapped(MotionEvent event) {
        if (handler != null) {
            handler.sendEmptyMessage(AbsQuoteChartFrag.GUESTURE_CODE_DOUBLE_TAP);
        }
    }

    public void hideHighlight() {
        showingHighlight = false;
        observable.hideHighlight();
        if (handler != null) {
            handler.sendEmptyMessage(AbsQuoteChartFrag.GUESTURE_CODE_KLINE_SINGLE_TAP);
        }
    }

    @Override
    public void onChartSingleTapped(MotionEvent event, int chartTag) {
        // A tap while highlighting only ends highlight mode; otherwise the tapped chart's tag
        // picks the message, and an unknown tag sends nothing.
        if (showingHighlight) {
            hideHighlight();
        } else {
            if (handler == null) return;
            switch (chartTag) {
                case BaseKlineChartView.MAINAVG:
                    handler.sendEmptyMessage(AbsQuoteChartFrag.GUESTURE_CODE_MAIN_AVG_SINGLE_TAP);
                    break;
                case BaseKlineChartView.SUBAVG:
                    handler.sendEmptyMessage(AbsQuoteChartFrag.GUESTURE_CODE_SUB_AVG_SINGLE_TAP);
                    break;
                case BaseKlineChartView.MAINKLINE:
                    handler.sendEmptyMessage(AbsQuoteChartFrag.GUESTURE_CODE_MAIN_KLINE_SINGLE_TAP);
                    break;
                case BaseKlineChartView.SUBKLINE1:
                    handler.sendEmptyMessage(AbsQuoteChartFrag.GUESTURE_CODE_SUB_KLINE_SINGLE_TAP1);
                    break;
                case BaseKlineChartView.SUBKLINE2:
                    handler.sendEmptyMessage(AbsQuoteChartFrag.GUESTURE_CODE_SUB_KLINE_SINGLE_TAP2);
                    break;
            }
        }
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    @Override
    public void onChartScale(float scaleX, float scaleY, BarLineChartBase chart) {
        if (showingHighlight) {
            return;
        }

        float xDistance = chart.getRenderer().xDistanceBetweenData() * scaleX;
        // Example: 4 px between points at scale 2 gives 8 px, so a 640 px content area fits 80
        // points; the result is clamped to 20..160 and rounded up.
        float expectingNumber = Math.min(
                Math.max(chart.getViewPortHandler().contentWidth() / xDistance, MIN_DATA_NUMBER_ONE_PAGE),
                MAX_DATA_NUMBER_ONE_PAGE);
        int expectingDataNumberOnePage = (int) Math.ceil(expectingNumber);
        dataNumberOnePage = expectingDataNumberOnePage;

        if (startIndex == 0) {//在最左的时候，最左临界点发生放缩，以开始坐标拉
            endIndex = limitEndIndex(startIndex + expectingDataNumberOnePage);
        } else {
            // Away from the left edge the end stays fixed and the start moves; e.g. endIndex 200
            // with 80 points per page gives startIndex 120, floored at 0.
            startIndex = limitStartIndex(endIndex - expectingDataNumberOnePage);
        }

        updateChart(GESTURE_SCALE);
    }

    @Override
    public void onChartDragging(MotionEvent me, BarLineChartBase chart) {
        boolean hugeChart = false;
        if (chart != null) {
            // Charts tagged MAINAVG or SUBAVG never scroll the window; they can only move a
            // highlight.
            if (chart.getChartTag() == BaseKlineChartView.MAINAVG || chart.getChartTag() == BaseKlineChartView.SUBAVG) {
                hugeChart = true;
            }
        }

        if (showingHighlight) {
            showHighlight(me);
            if (hugeChart) return;
        } else {
            if (hugeChart) return;

            // onUp resets the start point to 0, so an x of 0 means no press is in progress; a
            // press exactly at x 0 is treated the same way.
            boolean startPressed = startPoint.x != 0;
            if (!startPressed) return;
            if (chart == null) return;

            float xDistance = chart.getRenderer().xDistanceBetweenData();
            Log.d(TAG, "===onChartDragging, xDistanceBetweenData:" + xDistance);

            float dragX = startPoint.x - me.getX() - movedPx;
            float scaledDragX = dragX * chart.getScaleX();

            // Nothing moves until the scaled drag covers one data cell. E.g. with 10 px between
            // points and scale 1, a 25 px leftward drag gives a move of -2, so onDrag shows points
            // two later, and movedPx absorbs all 25 px.
            boolean achieveNextCell = Math.abs(scaledDragX) >= xDistance;
            if (!achieveNextCell) return;

            movedPx += dragX;
            onDrag((int) (-scaledDragX / xDistance), chart);
        }
        observable.onChartDraging();
    }

    /**
     * 按拖动的数据条数移动显示区间，必要时请求历史或未来数据
     */
    private void onDrag(int move, BarLineChartBase chart) {
        float[] values = new float[]{0f, 0f};
        values[0] = chart.getViewPortHandler().getChartWidth();
        chart.getTransformer(YAxis.AxisDependency.LEFT).pixelsToValue(values);
        // The chart width is converted to an x value; e.g. 79.4 gives a range of 80 visible points
        // and a half of 40.
        int range = (int) values[0] + 1;
        int half = range / 2;

        int oldStartIndex = startIndex;
        int start = oldStartIndex - move;
        int end = start + range;

        Log.d(TAG, String.format("===onDrag, startIndex:%d, endIndex:%d, moved:%d, start:%d, end:%d, time:%s",
                startIndex, endIndex, move, start, end, DateTime.now().toString()));

        // The history request fires on each qualifying drag before clamping, so repeated drags
        // near the left edge ask again.
        if (start <= INDEX_TO_QUERY_HISTORY) {
            if (pagingListener != null) pagingListener.onQueryHistory();
        }
        // Past the left edge the window snaps to start at 0 with one page of points, capped at
        // dataSize.
        if (start < 0) {
            start = 0;
            end = limitEndIndex(start + dataNumberOnePage);
        }

        if (end > dataSize) {
            if (pagingListener != null) pagingListener.onQueryFuture();
            end = dataSize;
        }


        // At the right edge with less than half a screen of points, the start is pulled back; e.g.
        // dataSize 300, half 40 and start 270 give startIndex 260.
        if (end == dataSize && end - start < half) {
            startIndex = limitStartIndex(end - half);
        } else {
            startIndex = start;
        }

        endIndex = end;

        Log.d(TAG, "===onDrag complete, startIndex: " + startIndex + ", endIndex: " + endIndex);

        updateChart(GESTURE_DRAG);
    }

    private int limitEndIndex(int endIndex) {
        return Math.min(endIndex, dataSize);
    }

    private int limitStartIndex(int startIndex) {
        return Math.max(startIndex, 0);
    }

    @Override
    public void onDown(MotionEvent motionEvent) {
        startPoint.set(motionEvent.getX(), motionEvent.getY());
        movedPx = 0;
    }

    @Override
    public void onUp(MotionEvent motionEvent) {
        startPoint.set(0, 0);
        movedPx = 0;
    }

    public void initEndSize(int end, int dataNumberOfOnePage) {
        dataNumberOnePage = dataNumberOfOnePage;
        endIndex = end;
    }

    /**
     * Resets to the newest page: size 500 gives endIndex 500 and startIndex 434, and any size
     * under 66 gives startIndex 0.
     */
    public void initDataSize(int size) {
        dataSize = size;
        dataNumberOnePage = DEFAULT_DATA_NUMBER;
        endIndex = size;
        startIndex = limitStartIndex(size - DEFAULT_DATA_NUMBER);
    }

    public void fixDataSizeForFuture(int newSize) {
        // Only a window ending at the last point follows appended data; e.g. window 434..500 with
        // size growing to 510 becomes 444..510, while a window elsewhere stays put.
        if (this.endIndex == dataSize) {
            this.startIndex += newSize - dataSize;
            this.endIndex += newSize - dataSize;
        }

        this.dataSize = newSize;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int index) {
        startIndex = index;
        dataNumberOnePage = endIndex - startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    /**
     * Shifts the start by the number of points added, then recomputes the end from the page size;
     * e.g. size 300 to 500 with window 10..90 and page 80 gives 210..290.
     */
    public void fixDataSizeForHistory(int newSize) {
        int moved = newSize - this.dataSize;
        this.dataSize = newSize;

        this.startIndex += moved;
        this.endIndex = limitEndIndex(this.startIndex + dataNumberOnePage);
    }

    public int getDataSize() {
        return dataSize;
    }

    public void registerObserver(IGestureObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterObserver(IGestureObserver observer) {
        observable.unregisterObserver(observer);
    }

    private void updateChart(String type) {
        observable.updateChart(type, startIndex, endIndex);
    }

    private void showHighlight(MotionEvent e) {
        if (!showingHighlight) return;

        observable.showHighlight(e);
    }

    public void setPagingListener(IPagingListener pagingListener) {
        this.pagingListener = pagingListener;
    }

    public void removePagingListener() {
        pagingListener = null;
    }

    public boolean isShowingHighlight() {

        return showingHighlight;
    }
}
