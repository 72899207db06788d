/*
 * Computes on-balance volume and its simple moving average. Each bar's volume, divided by 100, is
 * signed by price direction in computeVA. computeOBV accumulates these signed values into a
 * running total. computeMaobv averages that total over the period from ObvConfig. getInstance
 * keeps one OBV per config type, and the two lines are stored in the inherited fields with market,
 * code and line type.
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

public class OBV extends BaseIndexLine {

    private final static String[] LINE_NAMES = new String[]{"OBV", "MAOBV"};

    private final static int OBV_INDEX = 0;
    private final static int OBV_MA_INDEX = 1;
    private static Map<IndexConfigType, OBV> instanceMap;

    public OBV(IndexConfigType indexConfigType) {
        super(ObvConfig.getInstance(indexConfigType));
    }

    public static OBV getInstance(IndexConfigType indexConfigType) {
        if (instanceMap == null) {
            instanceMap = new ArrayMap<>();
        }
        if (!instanceMap.containsKey(indexConfigType)) {
            instanceMap.put(indexConfigType, new OBV(indexConfigType));
        }
        return instanceMap.get(indexConfigType);
    }

    private static float[] computeOBV(List<QuoteData> quoteDatas, float[] va) {
        int count = quoteDatas.size();
        float[] obv = new float[count];
        float lastClose = 0;
        for (int i = 0; i < count; i++) {
            float curClose = quoteDatas.get(i).getClose();
            // The running total starts at 0 on the first bar, so va[0] never contributes.
            if (i < 1) {
                obv[i] = 0;
            } else {
                // An unchanged close adds nothing, even though computeVA gave it a positive sign.
                // Closes 10, 11, 11, 9 with volume 1000 give 0, 10, 10, 0.
                float vaSign = curClose == lastClose ? 0 : va[i];
                obv[i] = obv[i - 1] + vaSign;
            }
            lastClose = curClose;
        }
        return obv;
    }

    private static float[] computeVA(List<QuoteData> quoteDatas) {
        int count = quoteDatas.size();
        float[] va = new float[count];
        float lastClose = 0;
        for (int i = 0; i < count; i++) {
            QuoteData quoteData = quoteDatas.get(i);
            float curClose = quoteData.getClose();
            if (i < 1) {
                // The first bar has no previous close, so its direction comes from its own open.
                va[i] = curClose >= quoteData.getOpen() ? quoteData.getVolume() / 100f : -quoteData.getVolume() / 100f;
            } else {
                va[i] = curClose >= lastClose ? quoteData.getVolume() / 100f : -quoteData.getVolume() / 100f;
            }
            lastClose = curClose;
        }
        return va;
    }

    private static float[] computeMaobv(float[] obv, int m) {
        int count = obv.length;
        float[] maobv = new float[count];
        float sum = 0;
        for (int i = 0; i < count; i++) {
            float curObv = obv[i];
            sum += curObv;
            // Positions before the first full window of m values are NaN. With m=30, the first
            // average appears at index 29.
            if (i < m - 1) {
                maobv[i] = Float.NaN;
            } else {
                if (i - m >= 0) {
                    sum -= obv[i - m];
                }
                maobv[i] = sum / m;
            }
        }
        return maobv;
    }

    @Override
    protected int[] getLineColors() {
        return new int[]{ThemeConfig.themeConfig.kline.index_a, ThemeConfig.themeConfig.kline.index_b};
    }

    @Override
    public void computeIndexData(List<QuoteData> quoteDatas, String contractMarket, String contractCode, String contractName, LineType lineType) {
        if (ArrayUtils.isEmpty(quoteDatas)) {
            return;
        }
        int m = getIndexValues()[0].value;
        float[] va = computeVA(quoteDatas);
        float[] obv = computeOBV(quoteDatas, va);
        float[] maobv = computeMaobv(obv, m);
        List<IndexLineData> indexLineDatas = new ArrayList<>(LINE_NAMES.length);
        indexLineDatas.add(new IndexLineData(LINE_NAMES[OBV_INDEX], obv, getLineColors()[OBV_INDEX]));
        indexLineDatas.add(new IndexLineData(LINE_NAMES[OBV_MA_INDEX], maobv, getLineColors()[OBV_MA_INDEX]));
        this.contractMarket = contractMarket;
        this.contractCode = contractCode;
        this.lineType = lineType;
        this.indexData = indexLineDatas;
    }
}
