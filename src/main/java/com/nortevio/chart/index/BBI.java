/*
 * Computes BBI over an inclusive index range as the plain mean of four moving averages (cycles 3,
 * 6, 12 and 24), each taken from MA.computeIndexData at the same index.
 */
package com.nortevio.chart.index;

import com.nortevio.chart.model.QuoteData;

import java.util.List;

/**
 * 多空指数(BBI)
 */
public class BBI {
    private static final int[] MA_CYCLE = new int[]{3, 6, 12, 24};

    public static float[] computeBbi(List<QuoteData> quoteData, int start, int end) {
        // end is inclusive, so start 20 and end 25 give six slots, and the first three of them are
        // NaN.
        float[] bbiData = new float[end - start + 1];
        for (int i = start; i <= end; i++) {
            bbiData[i - start] = computeBbi(quoteData, i);
        }
        return bbiData;
    }

    private static float computeBbi(List<QuoteData> quoteData, int cur) {
        // Index 23 is the first with 24 quotes up to it, enough for the longest cycle; earlier
        // indices yield NaN.
        if (cur < 23) {
            return Float.NaN;
        }

        return (MA.computeIndexData(cur, quoteData, MA_CYCLE[0])
                + MA.computeIndexData(cur, quoteData, MA_CYCLE[1])
                + MA.computeIndexData(cur, quoteData, MA_CYCLE[2])
                + MA.computeIndexData(cur, quoteData, MA_CYCLE[3])) / 4;
    }
}
