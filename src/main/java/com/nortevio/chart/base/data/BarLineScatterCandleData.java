/*
 * Holds one chart's x labels and data sets and answers across all sets: lookup by index or label,
 * total point count, and the y range per axis. The range searches skip empty sets and sets on
 * another axis. The bulk setters push one flag to each set currently held.
 */
package com.nortevio.chart.base.data;

import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

/**
 * 一张图的数据：x轴标签与若干数据集，以及它们在左右坐标轴上的数值范围。
 */
public abstract class BarLineScatterCandleData<T extends BarLineScatterCandleDataSet<? extends Entry>> {

    protected List<String> mXVals;
    protected List<T> mDataSets;

    public BarLineScatterCandleData() {
        this(new ArrayList<String>(), new ArrayList<T>());
    }

    public BarLineScatterCandleData(List<String> xVals) {
        this(xVals, new ArrayList<T>());
    }

    public BarLineScatterCandleData(List<String> xVals, List<T> dataSets) {
        // Null lists become new empty lists. Non-null ones are kept by reference, so later changes
        // to the caller's list show up here.
        this.mXVals = xVals == null ? new ArrayList<String>() : xVals;
        this.mDataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        // Out-of-range indexes give null instead of throwing, which getEntryForHighlight relies
        // on.
        if (index < 0 || index >= mDataSets.size()) {
            return null;
        }
        return mDataSets.get(index);
    }

    public int getIndexOfDataSet(T dataSet) {
        return mDataSets.indexOf(dataSet);
    }

    public T getDataSetByLabel(String label, boolean ignorecase) {
        for (T set : mDataSets) {
            // The first match wins. A null label on either side never matches, in both modes.
            if (ignorecase ? set.getLabel() != null && set.getLabel().equalsIgnoreCase(label)
                    : label != null && label.equals(set.getLabel())) {
                return set;
            }
        }
        return null;
    }

    public void addDataSet(T dataSet) {
        // Null sets are dropped; duplicates are not checked, so the same set can be added twice.
        if (dataSet != null) {
            mDataSets.add(dataSet);
        }
    }

    /**
     * 所有数据集的点数之和
     */
    public int getYValCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public float getYMin() {
        return getYMin(null);
    }

    public float getYMax() {
        return getYMax(null);
    }

    /**
     * 依附在给定坐标轴上（axis 为 null 时不限）的非空数据集的最小值；没有这样的数据集时为 Float.NaN。
     */
    public float getYMin(YAxis.AxisDependency axis) {
        float min = Float.NaN;
        for (T set : mDataSets) {
            if (set.getEntryCount() == 0 || (axis != null && set.getAxisDependency() != axis)) {
                continue;
            }
            // The first counted set seeds the minimum. Example: a LEFT set with min 3 and a RIGHT
            // set with min -2 give 3 for LEFT and -2 for null.
            min = Float.isNaN(min) ? set.getYMin() : Math.min(min, set.getYMin());
        }
        return min;
    }

    /**
     * Mirror of the minimum search: NaN when no non-empty set is on the requested axis.
     */
    public float getYMax(YAxis.AxisDependency axis) {
        float max = Float.NaN;
        for (T set : mDataSets) {
            if (set.getEntryCount() == 0 || (axis != null && set.getAxisDependency() != axis)) {
                continue;
            }
            max = Float.isNaN(max) ? set.getYMax() : Math.max(max, set.getYMax());
        }
        return max;
    }

    public void setHighlightEnabled(boolean enabled) {
        // Applies only to the sets held now; sets added later keep their own setting.
        for (T set : mDataSets) {
            set.setHighlightEnabled(enabled);
        }
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) {
            set.setDrawValues(enabled);
        }
    }

    /**
     * 高亮对应的点（按数据集下标与x下标），不存在时为null。
     */
    public Entry getEntryForHighlight(Highlight highlight) {
        T set = getDataSetByIndex(highlight.getDataSetIndex());
        return set == null ? null : set.getEntryForXIndexWithNull(highlight.getXIndex());
    }
}
