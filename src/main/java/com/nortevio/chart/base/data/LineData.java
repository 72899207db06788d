/*
 * Groups the indicator line data sets under the parent, with an empty x label list.
 */
package com.nortevio.chart.base.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线数据（指标线）
 */
public class LineData extends BarLineScatterCandleData<LineDataSet> {

    public LineData(List<LineDataSet> dataSets) {
        super(new ArrayList<String>(), dataSets);
    }
}
