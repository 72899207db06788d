/*
 * Supplies the OBV setting, one ObvConfig per IndexConfigType, created on first request with a
 * single value of 30. OBV uses this as the window of its moving average.
 */
package com.nortevio.chart.index;

import android.util.ArrayMap;

import java.util.Map;

public class ObvConfig extends IntIndexConfig {
    public ObvConfig(int[] indexValue) {
        super(indexValue);
    }

    private final static int[] DEFAULT_INDEX_VALUES = new int[]{30};
    private static Map<IndexConfigType, ObvConfig> instanceMap;

    public static ObvConfig getInstance(IndexConfigType indexConfigType) {
        if (instanceMap == null) {
            instanceMap = new ArrayMap<>();
        }
        if (!instanceMap.containsKey(indexConfigType)) {
            instanceMap.put(indexConfigType, new ObvConfig(DEFAULT_INDEX_VALUES));
        }
        return instanceMap.get(indexConfigType);
    }
}
