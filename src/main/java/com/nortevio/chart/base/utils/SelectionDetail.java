/*
 * Carries one data set's hit-test candidate at an x position (its pixel y, its index and the set
 * itself) for the closest-set lookups in Utils.
 */
package com.nortevio.chart.base.utils;

import com.nortevio.chart.base.data.DataSet;

/**
 * 某一x位置上一个数据集的选中信息：像素y值、数据集下标与数据集本身。
 */
public class SelectionDetail {
    public float val;
    public int dataSetIndex;
    public DataSet dataSet;

    public SelectionDetail(float val, int dataSetIndex, DataSet dataSet) {
        this.val = val;
        this.dataSetIndex = dataSetIndex;
        this.dataSet = dataSet;
    }
}
