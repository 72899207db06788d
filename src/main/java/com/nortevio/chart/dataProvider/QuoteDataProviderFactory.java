/*
 * Hands out shared chart-series providers from two static concurrent caches. One cache holds
 * QuoteDataProvider. The other holds GoldenStairQuoteDataProvider, whose keys also carry the
 * record class's simple name. Keys combine market, instrument code and line type value, plus the
 * service type unless the line type is an average. A missing entry is created and published with
 * putIfAbsent, so concurrent callers asking for the same key get the same instance. clearCache
 * empties both caches.
 */
package com.nortevio.chart.dataProvider;

import com.nortevio.chart.entity.KlineServiceType;
import com.nortevio.chart.model.ICacheData;
import com.nortevio.chart.model.LineType;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class QuoteDataProviderFactory {
    private static final ConcurrentMap<String, QuoteDataProvider> dataProviderCache = new ConcurrentHashMap<>(60);
    private static final ConcurrentMap<String, GoldenStairQuoteDataProvider> goldenStairDataProviderCache = new ConcurrentHashMap<>(60);

    public static QuoteDataProvider getDataProvider(String market, String instCode, LineType lineType, KlineServiceType serviceType) {
        String key = getKey(market, instCode, lineType, serviceType);
        QuoteDataProvider provider = dataProviderCache.get(key);
        if (provider != null) {
            return provider;
        }
        QuoteDataProvider quoteDataProvider = new QuoteDataProvider();
        // If another thread stored a provider for this key after the get above, putIfAbsent
        // returns that provider and the one just built is dropped.
        QuoteDataProvider existingProvider = dataProviderCache.putIfAbsent(key, quoteDataProvider);
        if (existingProvider != null) {
            return existingProvider;
        }
        return quoteDataProvider;
    }

    public static <T extends ICacheData> GoldenStairQuoteDataProvider<T> getDataProvider(Class<T> clazz, String market, String instCode, LineType lineType, KlineServiceType serviceType) {
        String key = getKey(clazz, market, instCode, lineType, serviceType);
        // The cache stores raw GoldenStairQuoteDataProvider values, so this assignment is
        // unchecked. Putting the class name in the key keeps providers for different record types
        // apart.
        GoldenStairQuoteDataProvider<T> dataProvider = goldenStairDataProviderCache.get(key);
        if (dataProvider == null) {
            dataProvider = new GoldenStairQuoteDataProvider<T>();
            GoldenStairQuoteDataProvider<T> quoteDataProvider = goldenStairDataProviderCache.putIfAbsent(key, dataProvider);
            if (quoteDataProvider != null) {
                dataProvider = quoteDataProvider;
            }
        }
        return dataProvider;
    }

    private static String getKey(String market, String instCode, LineType lineType, KlineServiceType serviceType) {
        // Average line types leave out the service type, so every service shares one provider for
        // them: "market.code.value" rather than "market.code.value.type".
        return LineType.isAvg(lineType) ? market + "." + instCode + "." + lineType.value :
                market + "." + instCode + "." + lineType.value + "." + serviceType.type;
    }

    private static <T extends ICacheData>  String getKey(Class<T> clazz, String market, String instCode, LineType lineType, KlineServiceType serviceType) {
        // Example: a class named Bar, market "A", code "B", line type value v and service type t
        // give "Bar.A.B.v.t" for a non-average line type. An average type gives "Bar.A.B.v".
        String key = clazz.getSimpleName() + "." + market + "." + instCode + "." + lineType.value;
        return !LineType.isAvg(lineType) ? key + "." +  serviceType.type : key;
    }


    public static void clearCache() {
        if (dataProviderCache != null) {
            dataProviderCache.clear();
        }
        goldenStairDataProviderCache.clear();
    }
}
