/*
 * Chooses the Y value to which a line data set's area is filled, from the set's own range, the
 * whole line data's range and the chart's Y limits.
 */
package com.nortevio.chart.base.formatter;

import com.nortevio.chart.base.data.LineData;
import com.nortevio.chart.base.data.LineDataSet;
import com.nortevio.chart.base.interfaces.LineDataProvider;

/**
 * 默认的填充位置格式化器
 */
public class DefaultFillFormatter implements FillFormatter {

    @Override
    public float getFillLinePosition(LineDataSet dataSet, LineDataProvider dataProvider) {
        float fillMin = 0f;
        float chartMaxY = dataProvider.getYChartMax();
        float chartMinY = dataProvider.getYChartMin();

        LineData data = dataProvider.getLineData();

        // A set spanning zero fills to the zero baseline.
        if (dataSet.getYMax() > 0 && dataSet.getYMin() < 0) {
            fillMin = 0f;
        } else {
            float max, min;

            if (data.getYMax() > 0)
                max = 0f;
            else
                max = chartMaxY;
            if (data.getYMin() < 0)
                min = 0f;
            else
                min = chartMinY;

            // Non-negative sets use min and the rest use max. For example, if all data lies in
            // 5..20 the set fills to chartMinY, while a non-negative set beside negative data
            // fills to 0.
            fillMin = dataSet.getYMin() >= 0 ? min : max;
        }

        return fillMin;
    }
}
