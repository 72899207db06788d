/*
 * Holds entries expected in ascending x index order, the y range computed from them at
 * construction, and display settings read by the renderers. Lookups by x index share one binary
 * search. getEntryForXIndex snaps to the nearest entry, while getEntryForXIndexWithNull and
 * getYValForXIndex need an exact match. Subclasses change the range rule by overriding calcMinMax
 * and reporting the result through setMinMax.
 */
package com.nortevio.chart.base.data;

import android.graphics.Color;

import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.formatter.DefaultValueFormatter;
import com.nortevio.chart.base.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组按x下标升序排列的点，以及它们共用的名称、颜色、所属坐标轴等设置。
 */
public abstract class DataSet<T extends Entry> {

    protected List<T> mYVals;
    private String mLabel;
    /**
     * This list always holds exactly one color: the constructor adds the default, and setColor
     * replaces the contents with a single color. getColor relies on it never being empty.
     */
    private final List<Integer> mColors = new ArrayList<>();
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private boolean mHighlightEnabled = true;
    private boolean mVisible = true;
    private boolean mDrawValues = false;
    private ValueFormatter mValueFormatter;

    protected float mYMax = 0f;
    protected float mYMin = 0f;

    public DataSet(List<T> yVals, String label) {
        this.mLabel = label;
        // A null list becomes an empty one, so the methods below use mYVals without a null check.
        this.mYVals = yVals == null ? new ArrayList<T>() : yVals;
        mColors.add(Color.rgb(140, 234, 255));
        // This calls the overriding calcMinMax of a subclass while still inside this constructor,
        // before that subclass's own field initializers have run.
        calcMinMax();
    }

    /**
     * 计算全部点的最小、最大值，NaN不参与；没有有效值时两者都是0。
     */
    protected void calcMinMax() {
        // The bounds start inverted so the first valid value sets both. If every value is NaN or
        // the list is empty, min stays above max.
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (T e : mYVals) {
            float val = e.getVal();
            if (Float.isNaN(val)) {
                continue;
            }
            min = Math.min(min, val);
            max = Math.max(max, val);
        }
        setMinMax(min, max);
    }

    protected final void setMinMax(float min, float max) {
        // min only exceeds max when no value was taken, so the range is reset to 0 instead of
        // keeping the sentinel extremes.
        if (min > max) {
            mYMin = 0f;
            mYMax = 0f;
        } else {
            mYMin = min;
            mYMax = max;
        }
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    public int getEntryCount() {
        return mYVals.size();
    }

    public int getValueCount() {
        return mYVals.size();
    }

    public List<T> getYVals() {
        return mYVals;
    }

    public T getLastEntry() {
        return mYVals.isEmpty() ? null : mYVals.get(mYVals.size() - 1);
    }

    /**
     * 二分查找x下标恰好等于xIndex的点，找不到时返回 -(插入位置 + 1)。
     */
    private int searchXIndex(int xIndex) {
        int low = 0;
        int high = mYVals.size() - 1;
        while (low <= high) {
            // The unsigned shift halves the sum without going negative if low + high overflows
            // int.
            int mid = (low + high) >>> 1;
            int midX = mYVals.get(mid).getXIndex();
            if (midX < xIndex) {
                low = mid + 1;
            } else if (midX > xIndex) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        // When the index isn't found, low is the insertion point. Example: x indices 2, 5, 9 with
        // target 6 leave low at 2 and return -3. The offset by one keeps insertion point 0
        // distinct from a hit at index 0.
        return -(low + 1);
    }

    /**
     * x下标处的点；没有恰好在该位置的点时取离它最近的点，数据为空时为null。
     */
    public T getEntryForXIndex(int xIndex) {
        if (mYVals.isEmpty()) {
            return null;
        }
        int pos = searchXIndex(xIndex);
        if (pos >= 0) {
            return mYVals.get(pos);
        }
        // This decodes the insertion point. Before the first entry or after the last one, the
        // nearest entry is the end entry.
        int insert = -pos - 1;
        if (insert <= 0) {
            return mYVals.get(0);
        }
        if (insert >= mYVals.size()) {
            return mYVals.get(mYVals.size() - 1);
        }
        T before = mYVals.get(insert - 1);
        T after = mYVals.get(insert);
        // Ties go to the earlier entry. Example: entries at x 5 and 9 with target 6 give distances
        // 1 and 3, so the x 5 entry is returned. Target 7 ties at 2 and 2 and also returns x 5.
        return xIndex - before.getXIndex() <= after.getXIndex() - xIndex ? before : after;
    }

    /**
     * x下标处恰好存在的点，没有时为null。
     */
    public T getEntryForXIndexWithNull(int xIndex) {
        int pos = searchXIndex(xIndex);
        return pos >= 0 ? mYVals.get(pos) : null;
    }

    /**
     * x下标处的数值，没有该点时为NaN。
     */
    public float getYValForXIndex(int xIndex) {
        T e = getEntryForXIndexWithNull(xIndex);
        return e == null ? Float.NaN : e.getVal();
    }

    public int getEntryIndex(Entry e) {
        // This is a linear List.indexOf search, and it gives -1 both for null and for an entry not
        // in this list.
        return e == null ? -1 : mYVals.indexOf(e);
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        this.mLabel = label;
    }

    public int getColor() {
        return mColors.get(0);
    }

    /**
     * 按下标循环取颜色
     */
    public int getColor(int index) {
        // The index wraps with modulo; for example, index 4 with three colors would give the
        // second color. Math.abs maps negative indexes too. Because the list holds a single color,
        // every index returns that color.
        return mColors.get(Math.abs(index) % mColors.size());
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        this.mAxisDependency = dependency;
    }

    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        this.mHighlightEnabled = enabled;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setDrawValues(boolean enabled) {
        this.mDrawValues = enabled;
    }

    /**
     * 未单独设置时按两位小数格式化
     */
    public ValueFormatter getValueFormatter() {
        // The formatter is created on the first call and kept, so every later call returns the
        // same instance.
        if (mValueFormatter == null) {
            mValueFormatter = new DefaultValueFormatter(2);
        }
        return mValueFormatter;
    }
}
