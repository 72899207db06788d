package com.nortevio.chart.index;

import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;

import java.util.List;

/**
 * An indicator line computed from K-line data and later read back by contract market, contract code
 * and line type.
 */
public interface IndexLine extends Index {
    void computeIndexData(
            List<QuoteData> allKlineData,
            String contractMarket,
            String contractCode,
            String productId,
            LineType lineType
    );

    List<IndexLineData> getLine(String contractMarket,
                                String contractCode,
                                LineType lineType);

    void clear();

    boolean isComputed(String contractMarket,
                       String contractCode,
                       LineType lineType);
}
