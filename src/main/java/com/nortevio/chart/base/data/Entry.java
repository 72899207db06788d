/*
 * A chart point holding a y value, the integer x index that DataSet searches by, and an optional
 * attached object that getData returns unchanged.
 */
package com.nortevio.chart.base.data;

/**
 * 图表上的一个点：数值、x下标，以及附带的行情数据。
 */
public class Entry {

    private float mVal;
    private int mXIndex;
    private Object mData;

    public Entry(float val, int xIndex) {
        mVal = val;
        mXIndex = xIndex;
    }

    public Entry(float val, int xIndex, Object data) {
        this(val, xIndex);
        this.mData = data;
    }

    public int getXIndex() {
        return mXIndex;
    }

    public float getVal() {
        return mVal;
    }

    public Object getData() {
        return mData;
    }
}
