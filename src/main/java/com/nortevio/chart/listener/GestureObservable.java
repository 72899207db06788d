/*
 * Broadcasts chart gesture events, in registration order, to the IGestureObserver list kept by
 * Android's Observable base class. Highlight display pairs each observer with a partner chart
 * chosen by its type. Removal is overridden to return quietly for a null or unregistered observer,
 * where the base class would throw.
 */
package com.nortevio.chart.listener;

import android.database.Observable;
import android.view.MotionEvent;

import com.nortevio.chart.base.charts.BarLineChartBase;
import com.nortevio.chart.interfaces.IGestureObserver;
import com.nortevio.chart.view.ChartView;
import com.nortevio.chart.view.MainKlineChartView;

public class GestureObservable extends Observable<IGestureObserver> {
    public void onChartLongClick() {
        for (int i = 0; i < mObservers.size(); i++) {
            (mObservers.get(i)).onChartLongClick();
        }
    }

    public void onChartDraging() {
        for (int i = 0; i < mObservers.size(); i++) {
            (mObservers.get(i)).onChartDraging();
        }
    }

    /**
     * 动态更新图表
     */
    public void updateChart(String type, int start, int end) {
        // Argument order changes here: observers receive start and end before the gesture type.
        for (int i = 0; i < mObservers.size(); i++) {
            (mObservers.get(i)).updateChart(start, end, type);
        }
    }

    public void showHighlight(MotionEvent motionEvent) {
        // Observers that are ChartView get null as partner. Other observers share subChart, set
        // once a MainKlineChartView is reached: that view highlights with itself, every later
        // observer also highlights with it, and a plain BarLineChartBase seen earlier highlights
        // only with itself.
        BarLineChartBase subChart = null;
        for (IGestureObserver observer : mObservers) {
            if (observer instanceof ChartView) {
                observer.showHighlight(motionEvent, null);
            } else {
                if (observer instanceof MainKlineChartView) {
                    subChart = (BarLineChartBase) observer;
                } else if (observer instanceof BarLineChartBase) {
                    observer.showHighlight(motionEvent, (BarLineChartBase) observer);
                }

                if (subChart != null) {
                    observer.showHighlight(motionEvent, subChart);
                }
            }
        }
    }

    public void hideHighlight() {
        for (int i = 0; i < mObservers.size(); i++) {
            (mObservers.get(i)).hideHighlight();
        }
    }

    @Override
    public void unregisterObserver(IGestureObserver observer) {
        if (observer == null) {
            return;
        }
        synchronized(mObservers) {
            int index = mObservers.indexOf(observer);
            if (index == -1) {
                return;
            }
            mObservers.remove(index);
        }
    }
}
