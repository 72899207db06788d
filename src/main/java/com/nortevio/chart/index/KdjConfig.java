/*
 * Supplies KDJ's settings, one KdjConfig per IndexConfigType, created on first request from the
 * defaults 9, 3, 3. KDJ reads these in order as the RSV window, the K period and the D period.
 */
package com.nortevio.chart.index;

import android.util.ArrayMap;

import java.util.Map;

public class KdjConfig extends IntIndexConfig {

    public KdjConfig(int[] indexValue) {    super(indexValue);}

    private final static int[] DEFAULT_INDEX_VALUES = new int[]{9, 3, 3};
    private static Map<IndexConfigType, KdjConfig> instanceMap;

    public static KdjConfig getInstance(IndexConfigType indexConfigType) {
        if (instanceMap == null) {
            instanceMap = new ArrayMap<>();
        }
        if (!instanceMap.containsKey(indexConfigType)) {
            instanceMap.put(indexConfigType, new KdjConfig(DEFAULT_INDEX_VALUES));
        }

        return instanceMap.get(indexConfigType);
    }
}
