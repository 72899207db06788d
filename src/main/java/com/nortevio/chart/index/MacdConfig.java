/*
 * Supplies MACD settings, one MacdConfig per IndexConfigType, created on first request from 12,
 * 26, 9. MACD reads these in order as the short average period, the long average period and the
 * DEA period.
 */
package com.nortevio.chart.index;

import android.util.ArrayMap;

import java.util.Map;

public class MacdConfig extends IntIndexConfig {

    public MacdConfig(int[] indexValue) {
        super(indexValue);
    }

    private final static int[] DEFAULT_INDEX_VALUES = new int[]{12, 26, 9};
    private static Map<IndexConfigType, MacdConfig> instanceMap;

    public static MacdConfig getInstance(IndexConfigType indexConfigType) {
        if (instanceMap == null) {
            instanceMap = new ArrayMap<>();
        }
        if (!instanceMap.containsKey(indexConfigType)) {
            instanceMap.put(indexConfigType, new MacdConfig(DEFAULT_INDEX_VALUES));
        }
        return instanceMap.get(indexConfigType);
    }
}
