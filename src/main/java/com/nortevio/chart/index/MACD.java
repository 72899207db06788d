/*
 * Computes MACD from closing prices. Closes are turned into two exponential averages of periods n1
 * and n2. DIF is their difference, DEA is an exponential average of DIF over n3, and M is twice
 * DIF minus DEA. getInstance keeps one MACD per config type, backed by the matching MacdConfig.
 * The three lines are stored in the inherited fields together with market, code and line type.
 */
package com.nortevio.chart.index;

import android.util.ArrayMap;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.Functional;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MACD extends BaseIndexLine {
    private final static String[] LINE_NAMES = new String[]{"DIF", "DEA", "M"};
    private final static int MACD_DIF_INDEX = 0;
    private final static int MACD_DEA_INDEX = 1;
    private final static int MACD_M_INDEX = 2;
    private static Map<IndexConfigType, MACD> instanceMap;

    public MACD(IndexConfigType indexConfigType) {
        super(MacdConfig.getInstance(indexConfigType));
    }

    public static MACD getInstance(IndexConfigType indexConfigType) {
        if (instanceMap == null) {
            instanceMap = new ArrayMap<>();
        }
        if (!instanceMap.containsKey(indexConfigType)) {
            instanceMap.put(indexConfigType, new MACD(indexConfigType));
        }
        return instanceMap.get(indexConfigType);
    }

    @Override
    protected int[] getLineColors() {
        return new int[]{ThemeConfig.themeConfig.kline.index_a, ThemeConfig.themeConfig.kline.index_b,
                ThemeConfig.themeConfig.kline.index_c};
    }

    /**
     * The length comes from array1, so array2 must be at least as long.
     */
    private float[] transform(float[] array1, float[] array2, Functional<Float, Float, Float> function) {
        int count = array1.length;
        float[] result = new float[count];
        for (int i = 0; i < count; i++) {
            result[i] = function.apply(array1[i], array2[i]);
        }
        return result;
    }

    /**
     * Seeds the average with the first value instead of a simple average, so every index has a
     * value and no NaN is produced.
     */
    private float[] computeEMA(float[] closeList, int day) {
        int count = closeList.length;
        float[] ema = new float[count];
        float multiplier = getMultiplier(day);
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                ema[i] = closeList[i];
            } else {
                float ema0 = ema[i - 1];
                // Moves the previous average toward the new value by the multiplier. For day=2 the
                // multiplier is 2/3, so a previous 10 and a value of 13 give 12.
                ema[i] = ((closeList[i] - ema0) * multiplier + ema0);
            }
        }
        return ema;
    }

    private float getMultiplier(int day) {
        // For example, 12 days give 2/13.
        return 2.0f / (day + 1.0f);
    }

    @Override
    public void computeIndexData(List<QuoteData> quoteDatas, String contractMarket, String contractCode, String contractName, LineType lineType) {
        if (ArrayUtils.isEmpty(quoteDatas)) {
            return;
        }
        IndexSetting[] indexValues = getIndexValues();
        int n1 = indexValues[0].value;
        int n2 = indexValues[1].value;
        int n3 = indexValues[2].value;
        // Closes are pulled from the quotes once and shared by both averages.
        float[] closeList = pickAttribute(quoteDatas, QuoteData::getClose);
        float[] emaN1List = computeEMA(closeList, n1);
        float[] emaN2List = computeEMA(closeList, n2);
        float[] difList = transform(emaN1List, emaN2List, (v1, v2) -> v1 - v2);
        float[] deaList = computeEMA(difList, n3);
        float[] macdList = transform(difList, deaList, (dif, dea) -> (dif - dea) * 2f);
        List<IndexLineData> indexLineDatas = new ArrayList<>(LINE_NAMES.length);
        indexLineDatas.add(new IndexLineData(LINE_NAMES[MACD_DIF_INDEX], difList, getLineColors()[MACD_DIF_INDEX]));
        indexLineDatas.add(new IndexLineData(LINE_NAMES[MACD_DEA_INDEX], deaList, getLineColors()[MACD_DEA_INDEX]));
        // Only the M line passes true as the extra constructor argument; DIF and DEA use the
        // three-argument form.
        indexLineDatas.add(new IndexLineData(LINE_NAMES[MACD_M_INDEX], macdList, getLineColors()[MACD_M_INDEX], true));
        this.contractMarket = contractMarket;
        this.contractCode = contractCode;
        this.lineType = lineType;
        this.indexData = indexLineDatas;
    }
}
