/*
 * Computes the DKX line as a weighted average of a per-quote midpoint over 21 quotes, plus a
 * 10-value simple average of that line, with NaN wherever history is too short.
 */
package com.nortevio.chart.index;

import com.nortevio.chart.model.QuoteData;

import java.util.List;

public class DKX {
    private static final int MA_CYCLE = 10;

    public static float[] computeDkx(List<QuoteData> quoteData) {
        final int quoteSize = quoteData.size();
        float[] dkx = new float[quoteSize];
        for (int i = 0; i < quoteSize; i++) {
            dkx[i] = computeDkx(quoteData, i);
        }
        return dkx;
    }


    public static float[] computeMaDkx(final float[] dkx) {
        final int size = dkx.length;
        float[] maDkx = new float[size];
        int index= -1;
        float sum = 0;
        for (int i = 0; i < size; i++) {
            if(Float.isNaN(dkx[i])) {
                maDkx[i] = Float.NaN;
                continue;
            }
            index++;
            sum += dkx[i];
            // Counts only non-NaN entries. With output from computeDkx, the first average lands at
            // index 29, and from then on the value ten slots back leaves the sum.
            if (index < MA_CYCLE -1) {
                maDkx[i] = Float.NaN;
            } else if(index == MA_CYCLE -1) {
                maDkx[i] = sum / MA_CYCLE;
            } else {
                sum -= dkx[i - MA_CYCLE];
                maDkx[i] = sum / MA_CYCLE;
            }
        }
        return maDkx;
    }

    private static float computeMid(QuoteData quoteData) {
        return (quoteData.getClose() * 3 + quoteData.getOpen() + quoteData.getLow() + quoteData.getHigh()) / 6.0f;
    }

    private static float computeDkx(List<QuoteData> quoteData, int thisIndex) {
        if (thisIndex < 20) {
            return Float.NaN;
        }

        float dkx = 0;
        int offset = 210;
        int avg = 20;
        // i runs over 21 steps. dataIndex gives weight 20 to the current quote, 19 to the one
        // before, and so on down to 2. It skips the quote with weight 1 and gives the oldest quote
        // weight 1, so the weights add up to the offset 210.
        for (int i = thisIndex - avg; i <= thisIndex; i++) {
            int factor = thisIndex - i;
            if (factor == 1) {
                continue;
            } else if (factor == 0) {
                factor = 1;
            }
            int dataIndex = thisIndex + thisIndex - avg - i;
            dkx += factor * computeMid(quoteData.get(dataIndex));
        }
        return dkx / offset;

    }
}
