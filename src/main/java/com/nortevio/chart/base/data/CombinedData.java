/*
 * Keeps one bar, one candle and one line data object and flattens their data sets into the
 * parent's single list. Index-based lookups on that list therefore cover all three kinds together.
 */
package com.nortevio.chart.base.data;

import java.util.List;

/**
 * 组合图的数据：柱、K线、折线各一份。合并后的数据集按 柱、K线、折线 的顺序排列，
 * 高亮里的数据集下标指这个合并后的顺序。同一种数据再次设置时替换原来的那份。
 */
public class CombinedData extends BarLineScatterCandleData<BarLineScatterCandleDataSet<? extends Entry>> {

    private BarData mBarData;
    private CandleData mCandleData;
    private LineData mLineData;

    public CombinedData(List<String> xVals) {
        super(xVals);
    }

    public void setData(BarData data) {
        mBarData = data;
        rebuildDataSets();
    }

    public void setData(CandleData data) {
        mCandleData = data;
        rebuildDataSets();
    }

    public void setData(LineData data) {
        mLineData = data;
        rebuildDataSets();
    }

    /**
     * The list is cleared and refilled on every setData, so the order of setData calls doesn't
     * matter and a null part simply drops out. Example: one bar set, one candle set and three line
     * sets put the line sets at indices 2 to 4. Only the sets present at the time of the call are
     * copied.
     */
    private void rebuildDataSets() {
        mDataSets.clear();
        if (mBarData != null) {
            mDataSets.addAll(mBarData.getDataSets());
        }
        if (mCandleData != null) {
            mDataSets.addAll(mCandleData.getDataSets());
        }
        if (mLineData != null) {
            mDataSets.addAll(mLineData.getDataSets());
        }
    }

    public BarData getBarData() {
        return mBarData;
    }

    public CandleData getCandleData() {
        return mCandleData;
    }

    public LineData getLineData() {
        return mLineData;
    }
}
