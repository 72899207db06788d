/*
 * Computes a Williams %R line: for each bar it takes the highest high and the lowest low of the
 * last N bars and evaluates (H − C) / (H − L) × 100. computeHHV and computeLLV each scan the full
 * window for every bar. getInstance caches one WR per config type, and the single series, named
 * with N, replaces indexData.
 */
package com.nortevio.chart.index;

import android.util.ArrayMap;

import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.IndexUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @note 计算公式
 * L=N日内最低价,H=N日内最高价
 * W&R=(H-C)/(H-L)×100
 * WMS%R主要是利用摆动点来度量市场的超买超卖现象
 */
public class WR extends BaseIndexLine {
    private static final String LINE_NAMES[] = new String[]{"WR"};
    private static final int WR_INDEX = 0;
    private static Map<IndexConfigType, WR> instanceMap;

    public WR(IndexConfigType configType) {
        super(WrConfig.getInstance(configType));
    }

    public static WR getInstance(IndexConfigType indexConfigType) {
        if (instanceMap == null) {
            instanceMap = new ArrayMap<>();
        }
        if (!instanceMap.containsKey(indexConfigType)) {
            instanceMap.put(indexConfigType, new WR(indexConfigType));
        }
        return instanceMap.get(indexConfigType);
    }

    @Override protected int[] getLineColors() {
        return new int[]{ThemeConfig.themeConfig.kline.index_a};
    }

    @Override public void computeIndexData(List<QuoteData> quoteDataList, String contractMarket, String contractCode, String productId, LineType lineType) {
        IndexSetting[] settings = getIndexValues();
        int N = settings[WR_INDEX].value;

        int size = quoteDataList.size();
        float WR[] = new float[size];//(H-C)/(H-L)×100
        // The min keeps the fill inside the array when the list is shorter than N; an empty list
        // produces an empty series.
        IndexUtil.setNaN(WR, 0, Math.min(N, size)); //前N个都是NaN

        float HHV[] = computeHHV(quoteDataList, N);//N日内最高价
        float LLV[] = computeLLV(quoteDataList, N);//N日内最低价
        // LLV is still NaN at index N − 1, so the first numeric value is at index N. Example: H
        // 12, L 8 and C 9 give 100 × 3 / 4 = 75. When H equals L, a close at that level gives 0/0,
        // which is NaN.
        for (int i = N - 1; i < size; i++) {
            float H = HHV[i];
            float L = LLV[i];
            float C = quoteDataList.get(i).getClose();
            WR[i] = 100 * (H - C) / (H - L);
        }
        List<IndexLineData> indexDataList = new ArrayList<>(LINE_NAMES.length);
        indexDataList.add(new IndexLineData(LINE_NAMES[WR_INDEX] + N, WR, getLineColors()[WR_INDEX]));

        this.contractMarket = contractMarket;
        this.contractCode = contractCode;
        this.lineType = lineType;
        indexData = indexDataList;
    }

    /**
     * Rescans N highs for each bar, costing about size × N reads; the first value is at index N −
     * 1.
     */
    private float[] computeHHV(List<QuoteData> quoteDataList, int N) {
        int size = quoteDataList.size();
        float[] maValues = new float[size];
        for (int i = 0; i < size; i++) {
            if (i < N - 1) {
                maValues[i] = Float.NaN;
            } else {
                float max = -Float.MAX_VALUE;
                for (int a = i - N + 1; a < i + 1; a++) {
                    max = Math.max(quoteDataList.get(a).getHigh(), max);
                }
                maValues[i] = max;
            }
        }
        return maValues;
    }

    /**
     * Unlike computeHHV, values start at index N, and the window covers indices i − N + 1 through
     * i.
     */
    private float[] computeLLV(List<QuoteData> quoteDataList, int N) {
        int size = quoteDataList.size();
        float[] maValues = new float[size];
        for (int i = 0; i < size; i++) {
            if (i < N) {
                maValues[i] = Float.NaN;
            } else {
                float min = Float.MAX_VALUE;
                for (int a = i - N + 1; a < i + 1; a++) {
                    min = Math.min(quoteDataList.get(a).getLow(), min);
                }
                maValues[i] = min;
            }
        }
        return maValues;
    }
}
