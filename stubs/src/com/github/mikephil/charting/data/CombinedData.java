// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no reachable registry serves.
// Line and bar data shown together; data sets are indexed line sets first, then bar sets.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

import java.util.ArrayList;
import java.util.List;

public class CombinedData extends ChartData<IBarLineScatterCandleBubbleDataSet<? extends Entry>> {
    private LineData mLineData;
    private BarData mBarData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        mLineData = data;
        notifyDataChanged();
    }

    public void setData(BarData data) {
        mBarData = data;
        notifyDataChanged();
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }

    @Override
    public List<IBarLineScatterCandleBubbleDataSet<? extends Entry>> getDataSets() {
        List<IBarLineScatterCandleBubbleDataSet<? extends Entry>> sets = new ArrayList<>();
        if (mLineData != null) {
            sets.addAll(mLineData.getDataSets());
        }
        if (mBarData != null) {
            sets.addAll(mBarData.getDataSets());
        }
        return sets;
    }

    @Override
    public void notifyDataChanged() {
        // Only the bar data is refreshed here, not LineData's own min and max, which
        // MPAndroidChart's CombinedData also recomputes.
        if (mBarData != null) {
            mBarData.notifyDataChanged();
        }
        super.notifyDataChanged();
    }
}
