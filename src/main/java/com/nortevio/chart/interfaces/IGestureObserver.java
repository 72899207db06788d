/*
 * Receiver of chart gesture events broadcast by GestureObservable: long press, drag, visible-range
 * updates, highlight show and hide, and double tap.
 */
package com.nortevio.chart.interfaces;

import android.view.MotionEvent;

import com.nortevio.chart.base.charts.BarLineChartBase;

public interface IGestureObserver {
    void onChartLongClick();

    void onChartDraging();

    void updateChart(int start, int end, String type);

    void showHighlight(MotionEvent ev, BarLineChartBase chart);

    void hideHighlight();

    void onDoubleClick();
}
