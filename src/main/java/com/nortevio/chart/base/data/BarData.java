/*
 * Starts with empty x labels and no data sets.
 */
package com.nortevio.chart.base.data;

/**
 * 柱状数据（成交量、MACD柱等），数据集用 addDataSet 逐个加入。
 */
public class BarData extends BarLineScatterCandleData<BarDataSet> {

    public BarData() {
        super();
    }
}
