/*
 * Hands out the quote data center for a contract, line type and service type, building it on first
 * request and caching it in a store bounded at 60 entries. avg and avg5d get their own center
 * classes; every other line type gets a KlineQuoteDataCenter.
 */
package com.nortevio.chart.dataCenter;

import com.nortevio.chart.entity.KlineServiceType;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.util.FixedSizeCache;

public class QuoteDataCenterFactory {

    private static final FixedSizeCache<String, QuoteDataCenter> dataCenterCache = new FixedSizeCache<>(60);

    public static QuoteDataCenter getDataCenter(String contractMarket, String contractCode, LineType lineType,
                                                KlineServiceType klineServiceType) {
        String key = getKey(contractMarket, contractCode, lineType, klineServiceType);
        QuoteDataCenter dataCenter = dataCenterCache.get(key);
        if (dataCenter == null) {
            switch (lineType) {
                case avg:
                    dataCenter = new AvgQuoteDataCenter(contractMarket, contractCode, lineType);
                    break;
                case avg5d:
                    dataCenter = new AvgQuoteDataCenter5(contractMarket, contractCode, lineType);
                    break;
                default:
                    dataCenter = new KlineQuoteDataCenter(contractMarket, contractCode, lineType, klineServiceType);
                    break;
            }
            // The caller receives what put returns, not necessarily the object just built.
            dataCenter = dataCenterCache.put(key, dataCenter);
        }
        return dataCenter;
    }

    /**
     * Where LineType.isAvg is true, the key omits the service type, so those centers are shared
     * across service types. Other line types need a non-null klineServiceType, because its type
     * field is read.
     */
    private static String getKey(String contractMarket, String contractCode, LineType lineType,
                                 KlineServiceType klineServiceType) {
        if (LineType.isAvg(lineType)) {
            return contractMarket + "." + contractCode + "." + lineType.value;
        }
        return contractMarket + "." + contractCode + "." + lineType.value + "." + klineServiceType.type;
    }

    /**
     * After clearing, each lookup builds a new center with no listeners.
     */
    public static void clearCache() {
        dataCenterCache.clear();
    }
}
