/*
 * Holds an indicator's parameters in two copies, current and default, each read and replaced as a
 * whole array.
 */
package com.nortevio.chart.index;

/**
 * 一个指标的参数组：当前值与默认值
 */
public interface IndexConfig {
    IndexSetting[] getIndexValues();

    void setIndexValues(IndexSetting... indexValues);

    IndexSetting[] getDefaultIndexValues();

    void setDefaultIndexValues(IndexSetting[] defaultIndexValues);
}
