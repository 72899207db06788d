/*
 * Holds the MA settings, one MaConfig per IndexConfigType, created on first request from eight
 * default periods. Only 5, 10 and 20 are enabled by default. Slot order matters because MA picks
 * each line's color by position, so the 90 period in the last slot gets the last color.
 */
package com.nortevio.chart.index;

import android.util.ArrayMap;

import java.util.Map;

public class MaConfig extends IndexSettingConfig {

    private final static IndexSetting[] DEFAULT_INDEX_VALUES = new IndexSetting[]{
            new IndexSetting(5, true),
            new IndexSetting(10, true),
            new IndexSetting(20, true),
            new IndexSetting(30, false),
            new IndexSetting(60, false),
            new IndexSetting(120, false),
            new IndexSetting(250, false),
            new IndexSetting(90, false)};
    private static Map<IndexConfigType, MaConfig> instanceMap;

    public MaConfig(IndexSetting[] indexValue) {
        super(indexValue);
    }

    public static MaConfig getInstance(IndexConfigType indexConfigType) {
        if (instanceMap == null) {
            instanceMap = new ArrayMap<>();
        }
        if (!instanceMap.containsKey(indexConfigType)) {
            instanceMap.put(indexConfigType, new MaConfig(DEFAULT_INDEX_VALUES));
        }
        return instanceMap.get(indexConfigType);
    }
}
