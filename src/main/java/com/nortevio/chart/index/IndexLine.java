package com.nortevio.chart.index;

import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;

import java.util.List;

/**
 * An indicator line computed from K-line data and later read back by index name, chart id and line
 * type.
 */
public interface IndexLine extends Index {
    void computeIndexData(
            List<QuoteData> allKlineData,
            String indexName,
            String keyChartId,
            String keyTime,
            LineType lineType
    );

    List<IndexLineData> getLine(String indexName,
                                String keyChartId,
                                LineType lineType);

    void clear();

    boolean isComputed(String indexName,
                       String keyChartId,
                       LineType lineType);
}
