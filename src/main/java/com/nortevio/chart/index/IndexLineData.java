/*
 * Holds one drawable indicator series: its name, per-bar values, color and whether it is drawn as
 * bars. The constructors keep the caller's array as is, addLatest replaces data with a longer
 * array, and copy builds a new instance that has its own array.
 */
package com.nortevio.chart.index;

import com.nortevio.chart.util.ArrayUtil;

import java.util.Arrays;

public class IndexLineData {
    public String name;
    public float[] data;
    public int color;
    public boolean barLine;

    private IndexLineData() {
    }

    public IndexLineData(String name, float[] data, int color) {
        this.name = name;
        this.data = data;
        this.color = color;
    }

    public IndexLineData(String name, float[] data, int color, boolean barLine) {
        this.name = name;
        this.data = data;
        this.color = color;
        this.barLine = barLine;
    }

    /**
     * Appends newData after the existing values in a new array; null or empty input leaves data
     * unchanged, and data itself must not be null.
     */
    void addLatest(float[] newData) {
        if (newData == null || newData.length == 0) {
            return;
        }
        float[] d = new float[data.length + newData.length];
        System.arraycopy(data, 0, d, 0, data.length);
        System.arraycopy(newData, 0, d, this.data.length, newData.length);
        this.data = d;
    }

    IndexLineData copyAndAdd(float newData) {
        IndexLineData indexLineData = new IndexLineData();
        indexLineData.name = this.name;
        indexLineData.color = this.color;
        indexLineData.barLine = this.barLine;
        indexLineData.data = ArrayUtil.copyAndAdd(this.data, newData);
        return indexLineData;
    }

    public void setBarLine(boolean barLine) {
        this.barLine = barLine;
    }

    /**
     * Only the float array is duplicated, so later changes to the copy's values do not affect this
     * series.
     */
    public IndexLineData copy() {
        IndexLineData indexLineData = new IndexLineData();
        indexLineData.name = this.name;
        indexLineData.color = this.color;
        indexLineData.barLine = this.barLine;
        indexLineData.data = Arrays.copyOf(this.data, this.data.length);
        return indexLineData;
    }
}
