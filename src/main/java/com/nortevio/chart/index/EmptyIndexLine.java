/*
 * Placeholder index line with no config, no colors and no computation; computeIndexData stores
 * nothing, so on a fresh instance isComputed is false and getLine returns null.
 */
package com.nortevio.chart.index;

import android.util.ArrayMap;

import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;

import java.util.List;
import java.util.Map;

public class EmptyIndexLine extends BaseIndexLine {

    private static Map<IndexConfigType, EmptyIndexLine> instanceMap = null;

    public EmptyIndexLine(IndexConfigType indexConfigType) {
        // A null config makes getIndexValues return an empty array.
        super(null);
    }

    public static EmptyIndexLine getInstance(IndexConfigType indexConfigType) {
        if (instanceMap == null) {
            instanceMap = new ArrayMap<>();
        }
        if (!instanceMap.containsKey(indexConfigType)) {
            instanceMap.put(indexConfigType, new EmptyIndexLine(indexConfigType));
        }
        return instanceMap.get(indexConfigType);
    }

    @Override
    protected int[] getLineColors() {
        // No lines, so no colors.
        return new int[0];
    }

    @Override
    public void computeIndexData(List<QuoteData> quoteData, String contractMarket, String contractCode, String contractName, LineType lineType) {

    }
}
