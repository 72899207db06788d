/*
 * Computes simple moving averages of closing prices and stores one line per enabled period. The
 * static overloads cover a whole series, a sub-range seeded from the preceding closes, a single
 * bar, and a float array that may contain NaN gaps. The instance override, reached through the
 * per-config-type cache in getInstance, runs the whole-series overload once for each enabled
 * MaConfig setting. Every average needs num values, and earlier positions get NaN.
 */
package com.nortevio.chart.index;

import android.util.ArrayMap;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MA extends BaseIndexLine {

    private static Map<IndexConfigType, MA> instanceMap;
    private final static String[] LINE_NAMES = new String[]{"MA", "MA", "MA", "MA", "MA", "MA", "MA", "MA"};

    public MA(IndexConfigType indexConfigType) {
        super(MaConfig.getInstance(indexConfigType));
    }

    public static MA getInstance(IndexConfigType indexConfigType) {
        if (instanceMap == null) {
            instanceMap = new ArrayMap<>();
        }
        if (!instanceMap.containsKey(indexConfigType)) {
            instanceMap.put(indexConfigType, new MA(indexConfigType));
        }
        return instanceMap.get(indexConfigType);
    }

    /**
     * Returns endIndex - startIndex averages. The running sum is seeded with up to num closes
     * before startIndex, so each step adds one close and drops the one num bars back. For example,
     * num=5 and startIndex=7 seed closes 2 to 6, and the first output averages closes 3 to 7.
     */
    public static float[] computeIndexData(List<QuoteData> quoteDatas, int num, int startIndex, int endIndex) {
        int count = endIndex - startIndex;
        float[] lineData = new float[count];
        float sum = computeSumToIndex(quoteDatas, startIndex, num);
        for (int i = startIndex, j = 0; i < endIndex; i++, j++) {
            float close = quoteDatas.get(i).getClose();
            sum += close;
            if (i < num - 1) {
                lineData[j] = Float.NaN;
            } else {
                if (i - num >= 0) {
                    sum -= quoteDatas.get(i - num).getClose();
                }
                lineData[j] = sum / num;
            }
        }
        return lineData;
    }

    // Sum of the closes in the window preceding index (index itself excluded).
    private static float computeSumToIndex(List<QuoteData> quoteDatas, int index, int num) {
        // When index is 0 there are no earlier closes, so the seed is 0.
        if (index == 0) {
            return 0;
        } else {
            int startIndex = Math.max(index - num, 0);
            float sum = 0;
            for (int i = startIndex; i < index; i++) {
                sum += quoteDatas.get(i).getClose();
            }
            return sum;
        }
    }

    /**
     * Averages the num closes ending at index, so num=5 at index 4 averages closes 0 to 4. Earlier
     * indexes return NaN.
     */
    public static float computeIndexData(int index, List<QuoteData> quoteDatas, int num) {
        if (index < num - 1) {
            return Float.NaN;
        } else {
            float sum = 0;
            for (int i = index - num; ++i <= index; ) {
                sum += quoteDatas.get(i).getClose();
            }
            return sum / num;
        }
    }

    /**
     * Keeps a running sum instead of re-adding each window. With num=3 and closes 1, 2, 3, 4 the
     * output is NaN, NaN, 2, 3.
     */
    public static float[] computeIndexData(List<QuoteData> quoteDatas, int num) {
        int count = quoteDatas.size();
        float[] lineData = new float[count];
        float sum = 0;
        for (int i = 0; i < count; i++) {
            float close = quoteDatas.get(i).getClose();
            sum += close;
            if (i < num - 1) {
                lineData[i] = Float.NaN;
            } else {
                if (i - num >= 0) {
                    sum -= quoteDatas.get(i - num).getClose();
                }
                lineData[i] = sum / num;
            }
        }

        return lineData;
    }

    /**
     * A NaN in the input resets the window, so each average needs num consecutive values after the
     * last NaN. With num=2, input NaN, 4, 6, 8 gives NaN, NaN, 5, 7.
     */
    public static float[] computeIndexData(float[] data, int num) {
        int count = data.length;
        float[] lineData = new float[count];
        float sum = 0;
        int startIndex = 0;
        for (int i = 0; i < count; i++) {
            if (Float.isNaN(data[i])) {
                startIndex = i + 1;
                sum = 0;
                lineData[i] = Float.NaN;
            } else {
                sum += data[i];
                if (i < num - 1 + startIndex) {
                    lineData[i] = Float.NaN;
                } else {
                    // Values before startIndex were never added to the sum, so they must not be
                    // subtracted.
                    if (i - num >= startIndex) {
                        sum -= data[i - num];
                    }
                    lineData[i] = sum / num;
                }
            }
        }
        return lineData;
    }

    @Override
    protected int[] getLineColors() {
        return new int[]{
                ThemeConfig.themeConfig.kline.index_a,
                ThemeConfig.themeConfig.kline.index_b,
                ThemeConfig.themeConfig.kline.index_c,
                ThemeConfig.themeConfig.kline.index_d,
                ThemeConfig.themeConfig.kline.index_e,
                ThemeConfig.themeConfig.kline.index_f,
                ThemeConfig.themeConfig.kline.index_g,
                ThemeConfig.themeConfig.kline.index_h
        };
    }


    @Override
    public void computeIndexData(List<QuoteData> quoteDatas, String contractMarket, String contractCode, String contractName, LineType lineType) {
        if (ArrayUtils.isEmpty(quoteDatas)) {
            return;
        }
        IndexSetting[] indexValues = getIndexValues();
        List<IndexLineData> indexLineDatas = new ArrayList<>();
        // Labels join "MA" with the period, for example "MA5". A setting's position picks its
        // color, so a disabled slot leaves its color unused.
        for (int i = 0; i < indexValues.length; i++) {
            if (indexValues[i].enable) {
                int value = indexValues[i].value;
                float[] data = MA.computeIndexData(quoteDatas, value);
                indexLineDatas.add(new IndexLineData(LINE_NAMES[i % LINE_NAMES.length] + value, data, getLineColors()[i % LINE_NAMES.length]));
            }
        }
        this.contractMarket = contractMarket;
        this.contractCode = contractCode;
        this.lineType = lineType;
        this.indexData = indexLineDatas;
    }
}
