/*
 * Keeps one ExtraDataCenter per contract and subscribe type in a fixed-size cache of 60 entries
 * and builds one on a miss, so callers with the same key share its listeners and subscription.
 */
package com.nortevio.chart.dataCenter;

import com.nortevio.chart.entity.SubscribeType;
import com.nortevio.chart.util.FixedSizeCache;

/**
 * @des 单个数据请求的管理类
 */
public class ExtraDataCenterFactory {

    private static final FixedSizeCache<String, ExtraDataCenter> dataCenterCache = new FixedSizeCache<>(60);

    public static ExtraDataCenter getDataCenter(String contractMarket, String contractCode, SubscribeType subscribeType) {
        String key = getKey(contractMarket, contractCode, subscribeType);
        ExtraDataCenter dataCenter = dataCenterCache.get(key);
        if (dataCenter != null)
            return dataCenter;
        dataCenter = new ExtraDataCenter(contractMarket, contractCode, subscribeType);
        return dataCenterCache.put(key, dataCenter);
    }

    private static String getKey(String contractMarket, String contractCode, SubscribeType subscribeType) {
        // The dots keep keys distinct: market AB with code C gives AB.C.TICK, while market A with
        // code BC gives A.BC.TICK.
        return contractMarket + "." + contractCode + "." + subscribeType.name();
    }

    public static void clearCache() {
        dataCenterCache.clear();
    }
}
