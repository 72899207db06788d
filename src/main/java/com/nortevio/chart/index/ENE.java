/*
 * Computes an envelope around the moving average of closes: UPPER and LOWER are the average
 * shifted up and down by configured percentages, and ENE is their midpoint. The period and both
 * percentages come from the EneConfig for the same IndexConfigType, and the three lines are stored
 * on the BaseIndexLine fields under market, code and line type.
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
 * ENE
 */
public class ENE extends BaseIndexLine {

    private static Map<IndexConfigType, ENE> instanceMap = null;

    private static final String[] LINE_NAMES = new String[]{"ENE", "UPPER", "LOWER"};
    private static final int ENE_ENE_INDEX = 0;
    private static final int ENE_UPPER_INDEX = 1;
    private static final int ENE_LOWER_INDEX = 2;

    public ENE(IndexConfigType indexConfigType) {
        super(EneConfig.getInstance(indexConfigType));
    }

    public static ENE getInstance(IndexConfigType indexConfigType) {
        if (instanceMap == null) {
            instanceMap = new ArrayMap<>();
        }
        if (!instanceMap.containsKey(indexConfigType)) {
            instanceMap.put(indexConfigType, new ENE(indexConfigType));
        }
        return instanceMap.get(indexConfigType);
    }

    @Override
    protected int[] getLineColors() {
        return new int[]{ThemeConfig.themeConfig.kline.index_a,
                ThemeConfig.themeConfig.kline.index_b,
                ThemeConfig.themeConfig.kline.index_c,
        };
    }

    @Override
    public void computeIndexData(List<QuoteData> quoteData, String mkt, String code, String name, LineType lineType) {
        if (ArrayUtils.isEmpty(quoteData)) {
            return;
        }

        IndexSetting[] settings = getIndexValues();
        int enePeriod = settings[ENE_ENE_INDEX].value;
        // Percentages are whole numbers, 11 and 9 by default.
        int upperValue = settings[ENE_UPPER_INDEX].value;
        int lowerValue = settings[ENE_LOWER_INDEX].value;


        final int quoteSize = quoteData.size();
        float[] ene = new float[quoteSize];
        float[] upper = new float[quoteSize];
        float[] lower = new float[quoteSize];


        // All three lines share the same NaN prefix because each depends on the same average.
        IndexUtil.setNaN(ene, 0, Math.min(enePeriod, quoteSize));
        IndexUtil.setNaN(upper, 0, Math.min(enePeriod, quoteSize));
        IndexUtil.setNaN(lower, 0, Math.min(enePeriod, quoteSize));

        // The average first holds values at period-1, so the loops begin there.
        float[] ma = MA.computeIndexData(quoteData, enePeriod);
        for (int i = enePeriod - 1; i < quoteSize; i++) {
            // Dividing by 100f keeps the percentage fractional; integer division would turn 11/100
            // into 0.
            upper[i] = (1 + upperValue / 100f) * ma[i];
        }

        for (int i = enePeriod - 1; i < quoteSize; i++) {
            lower[i] = (1 - lowerValue / 100f) * ma[i];
        }

        // Must follow the two loops above, since it reads both bands. Example with the defaults:
        // an average of 100 gives UPPER 111, LOWER 91 and ENE 101.
        for (int i = enePeriod - 1; i < quoteSize; i++) {
            ene[i] = (upper[i] + lower[i]) / 2;
        }

        List<IndexLineData> indexDataList = new ArrayList<>(LINE_NAMES.length);
        indexDataList.add(new IndexLineData(LINE_NAMES[ENE_ENE_INDEX], ene, getLineColors()[ENE_ENE_INDEX]));
        indexDataList.add(new IndexLineData(LINE_NAMES[ENE_UPPER_INDEX], upper, getLineColors()[ENE_UPPER_INDEX]));
        indexDataList.add(new IndexLineData(LINE_NAMES[ENE_LOWER_INDEX], lower, getLineColors()[ENE_LOWER_INDEX]));

        this.contractMarket = mkt;
        this.contractCode = code;
        this.lineType = lineType;
        this.indexData = indexDataList;
    }
}
