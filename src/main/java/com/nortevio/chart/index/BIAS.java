/*
 * Computes three BIAS lines, each the percentage gap between the close and its moving average over
 * a configured period, and stores them on the shared BaseIndexLine fields. The periods come from
 * the BiasConfig for the same IndexConfigType and are read through getIndexValues on every call.
 * getInstance caches one BIAS per type. After computeIndexData, getLine serves the result only for
 * the same market, code and line type.
 */
package com.nortevio.chart.index;

import android.util.ArrayMap;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.IndexUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * BIAS
 */
public class BIAS extends BaseIndexLine {
    private static Map<IndexConfigType, BIAS> instanceMap = null;

    /**
     * These are only prefixes; the period is appended, so the default lines are named BIAS6,
     * BIAS12 and BIAS24.
     */
    private static final String[] LINE_NAMES = new String[]{"BIAS", "BIAS", "BIAS"};
    private static final int BIAS_A_INDEX = 0;
    private static final int BIAS_B_INDEX = 1;
    private static final int BIAS_C_INDEX = 2;

    public BIAS(IndexConfigType indexConfigType) {
        super(BiasConfig.getInstance(indexConfigType));
    }

    /**
     * Creates one instance per IndexConfigType on first request and returns that same instance on
     * later calls.
     */
    public static BIAS getInstance(IndexConfigType indexConfigType) {
        if (instanceMap == null) {
            instanceMap = new ArrayMap<>();
        }
        if (!instanceMap.containsKey(indexConfigType)) {
            instanceMap.put(indexConfigType, new BIAS(indexConfigType));
        }
        return instanceMap.get(indexConfigType);
    }

    @Override
    protected int[] getLineColors() {
        // Colors are read from ThemeConfig on each call, so a theme change shows up at the next
        // compute.
        return new int[]{ThemeConfig.themeConfig.kline.index_a,
                ThemeConfig.themeConfig.kline.index_b,
                ThemeConfig.themeConfig.kline.index_c,
        };
    }

    @Override
    public void computeIndexData(List<QuoteData> quoteData, String mkt, String code, String name, LineType lineType) {
        // Empty input returns early and leaves any earlier result and its key unchanged.
        if (ArrayUtils.isEmpty(quoteData)) {
            return;
        }

        IndexSetting[] settings = getIndexValues();
        int lineAVal = settings[BIAS_A_INDEX].value;
        int lineBVal = settings[BIAS_B_INDEX].value;
        int lineCVal = settings[BIAS_C_INDEX].value;

        final int quoteSize = quoteData.size();
        float[] lineAValues = new float[quoteSize];
        float[] lineBValues = new float[quoteSize];
        float[] lineCValues = new float[quoteSize];

        // Leading slots without a full window are marked NaN; if the list is shorter than the
        // period, the matching loop below never runs.
        IndexUtil.setNaN(lineAValues, 0, Math.min(lineAVal, quoteSize));
        IndexUtil.setNaN(lineBValues, 0, Math.min(lineBVal, quoteSize));
        IndexUtil.setNaN(lineCValues, 0, Math.min(lineCVal, quoteSize));

        //计算lineA
        float[] ema = MA.computeIndexData(quoteData, lineAVal);
        // Starts at period-1, the first index with a full window, and overwrites that slot.
        // Example: a close of 10.5 over an average of 10 gives (0.5/10)*100 = 5.
        for (int i = lineAVal - 1; i < quoteSize; i++) {
            lineAValues[i] = (quoteData.get(i).getClose() - ema[i]) / ema[i] * 100;
        }

        //计算lineB
        ema = MA.computeIndexData(quoteData, lineBVal);
        for (int i = lineBVal - 1; i < quoteSize; i++) {
            lineBValues[i] = (quoteData.get(i).getClose() - ema[i]) / ema[i] * 100;
        }

        //计算lineC
        ema = MA.computeIndexData(quoteData, lineCVal);
        for (int i = lineCVal - 1; i < quoteSize; i++) {
            lineCValues[i] = (quoteData.get(i).getClose() - ema[i]) / ema[i] * 100;
        }


        List<IndexLineData> indexDataList = new ArrayList<>(LINE_NAMES.length);
        indexDataList.add(new IndexLineData(LINE_NAMES[BIAS_A_INDEX] + lineAVal, lineAValues, getLineColors()[BIAS_A_INDEX]));
        indexDataList.add(new IndexLineData(LINE_NAMES[BIAS_B_INDEX] + lineBVal, lineBValues, getLineColors()[BIAS_B_INDEX]));
        indexDataList.add(new IndexLineData(LINE_NAMES[BIAS_C_INDEX] + lineCVal, lineCValues, getLineColors()[BIAS_C_INDEX]));

        // These are the key fields that isComputed compares, so getLine returns these lines only
        // for this market, code and line type.
        this.contractMarket = mkt;
        this.contractCode = code;
        this.lineType = lineType;
        this.indexData = indexDataList;
    }
}
