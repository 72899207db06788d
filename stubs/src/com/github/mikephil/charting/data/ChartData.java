// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no reachable registry serves.
// The data sets a chart shows, with their joint x/y min and max (y per axis).
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<T> mDataSets;
    protected float mXMin;
    protected float mXMax;
    private final float[] mYMin = new float[2];
    private final float[] mYMax = new float[2];

    public ChartData() {
        mDataSets = new ArrayList<>();
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
        notifyDataChanged();
    }

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<>() : dataSets;
        notifyDataChanged();
    }

    /** Recomputes every set's and the joint min/max. */
    public void notifyDataChanged() {
        for (T set : getDataSets()) {
            set.calcMinMax();
        }
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mYMin[0] = mYMin[1] = Float.MAX_VALUE;
        mYMax[0] = mYMax[1] = -Float.MAX_VALUE;
        for (T set : getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            mXMin = Math.min(mXMin, set.getXMin());
            mXMax = Math.max(mXMax, set.getXMax());
            int axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? 0 : 1;
            mYMin[axis] = Math.min(mYMin[axis], set.getYMin());
            mYMax[axis] = Math.max(mYMax[axis], set.getYMax());
        }
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return getDataSets().size();
    }

    /** Null when the index is out of range. */
    public T getDataSetByIndex(int index) {
        List<T> sets = getDataSets();
        return index < 0 || index >= sets.size() ? null : sets.get(index);
    }

    public void addDataSet(T dataSet) {
        if (dataSet != null) {
            mDataSets.add(dataSet);
            notifyDataChanged();
        }
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : getDataSets()) {
            count += set.getEntryCount();
        }
        return count;
    }

    public Entry getEntryForHighlight(Highlight highlight) {
        T set = getDataSetByIndex(highlight.getDataSetIndex());
        return set == null ? null : set.getEntryForXValue(highlight.getX(), highlight.getY());
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    /** Falls back to the other axis when no set uses this one. */
    public float getYMin(YAxis.AxisDependency axis) {
        int i = axis == YAxis.AxisDependency.LEFT ? 0 : 1;
        return mYMin[i] == Float.MAX_VALUE ? mYMin[1 - i] : mYMin[i];
    }

    public float getYMax(YAxis.AxisDependency axis) {
        int i = axis == YAxis.AxisDependency.LEFT ? 0 : 1;
        return mYMax[i] == -Float.MAX_VALUE ? mYMax[1 - i] : mYMax[i];
    }

    public void setHighlightEnabled(boolean enabled) {
        for (T set : getDataSets()) {
            set.setHighlightEnabled(enabled);
        }
    }

    public void setValueFormatter(IValueFormatter formatter) {
        // A null formatter is passed on to every set here, whereas MPAndroidChart returns without
        // changing the sets when given null.
        for (T set : getDataSets()) {
            set.setValueFormatter(formatter);
        }
    }

    public void setValueTextSize(float size) {
        for (T set : getDataSets()) {
            set.setValueTextSize(size);
        }
    }

    public void setValueTypeface(Typeface typeface) {
        for (T set : getDataSets()) {
            set.setValueTypeface(typeface);
        }
    }
}
