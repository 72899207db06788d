/*
 * Provides one CciConfig per IndexConfigType, created on first request with a single default
 * period of 14, the window CCI reads for its average and deviation.
 */
package com.nortevio.chart.index;

import android.util.ArrayMap;

import java.util.Map;

public class CciConfig extends IntIndexConfig {
    private static Map<IndexConfigType, CciConfig> instanceMap = null;

    private static final int[] DEFAULT_INDEX_VALUES = new int[]{14};

    public CciConfig(int[] defaultIndexValues) {
        super(defaultIndexValues);
    }

    /**
     * Later calls with the same type return the cached instance.
     */
    public static CciConfig getInstance(IndexConfigType indexConfigType) {
        if (instanceMap == null) {
            instanceMap = new ArrayMap<>();
        }
        if (!instanceMap.containsKey(indexConfigType)) {
            instanceMap.put(indexConfigType, new CciConfig(DEFAULT_INDEX_VALUES));
        }
        return instanceMap.get(indexConfigType);
    }
}
