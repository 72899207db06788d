/*
 * An immutable pair of x index and data set index. In combined charts, the data set index follows
 * CombinedData's bar, candle, line order.
 */
package com.nortevio.chart.base.highlight;

/**
 * 一个高亮位置：x下标与数据集下标。
 */
public class Highlight {

    private final int mXIndex;
    private final int mDataSetIndex;

    public Highlight(int xIndex, int dataSetIndex) {
        this.mXIndex = xIndex;
        this.mDataSetIndex = dataSetIndex;
    }

    public int getXIndex() {
        return mXIndex;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
