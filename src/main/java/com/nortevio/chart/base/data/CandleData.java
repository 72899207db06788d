/*
 * Wraps one candle data set. The parent starts with an empty list, and the given set is then added
 * to it.
 */
package com.nortevio.chart.base.data;

import java.util.ArrayList;
import java.util.List;

/**
 * K线数据
 */
public class CandleData extends BarLineScatterCandleData<CandleDataSet> {

    public CandleData(List<String> xVals, CandleDataSet dataSet) {
        super(xVals, new ArrayList<CandleDataSet>());
        addDataSet(dataSet);
    }
}
