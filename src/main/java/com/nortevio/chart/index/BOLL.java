/*
 * Computes Bollinger bands. The middle line is the moving average of closes over a configured
 * period. The upper and lower lines sit a configured multiple of the closes' standard deviation
 * above and below it. Period and multiple are the first two values of the BollConfig for the same
 * IndexConfigType. computeMD supplies the deviation at each index from the same moving-average
 * array, and the three lines are stored on the BaseIndexLine fields keyed by market, code and line
 * type.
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
 * 布林线
 */
public class BOLL extends BaseIndexLine {
    private static Map<IndexConfigType, BOLL> instanceMap = null;

    private static final String[] LINE_NAMES = new String[]{"MID", "UP", "LOW"};
    private static final int BOLL_MID_INDEX = 0;
    private static final int BOLL_UP_INDEX = 1;
    private static final int BOLL_LOW_INDEX = 2;

    public BOLL(IndexConfigType indexConfigType) {
        super(BollConfig.getInstance(indexConfigType));
    }

    public static BOLL getInstance(IndexConfigType indexConfigType) {
        if (instanceMap == null) {
            instanceMap = new ArrayMap<>();
        }
        if (!instanceMap.containsKey(indexConfigType)) {
            instanceMap.put(indexConfigType, new BOLL(indexConfigType));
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
        // With the defaults this is 20; the second setting, 2, is the band width in standard
        // deviations.
        final int mid = settings[BOLL_MID_INDEX].value;
        int interval = settings[BOLL_UP_INDEX].value;
        final int quoteSize = quoteData.size();
        float[] ma = MA.computeIndexData(quoteData, mid);
        float[] md = computeMD(quoteData, ma, mid);

        float[] boll_mid = new float[quoteSize];
        float[] boll_up = new float[quoteSize];
        float[] boll_low = new float[quoteSize];
        // Clamped so that a list shorter than the period is marked NaN only up to its end.
        int firstPosition = Math.min(mid, quoteSize);
        IndexUtil.setNaN(boll_up, 0, firstPosition);
        IndexUtil.setNaN(boll_mid, 0, firstPosition);
        IndexUtil.setNaN(boll_low, 0, firstPosition);

        // Example: average 100, deviation 1.5 and multiple 2 give UP 103, MID 100 and LOW 97.
        for (int i = mid; i < quoteSize; i++) {
            boll_up[i] = ma[i] + interval * md[i];
            boll_mid[i] = ma[i];
            boll_low[i] = ma[i] - interval * md[i];
        }

        List<IndexLineData> indexDataList = new ArrayList<>(LINE_NAMES.length);
        indexDataList.add(new IndexLineData(LINE_NAMES[BOLL_MID_INDEX], boll_mid, getLineColors()[BOLL_MID_INDEX]));
        indexDataList.add(new IndexLineData(LINE_NAMES[BOLL_UP_INDEX], boll_up, getLineColors()[BOLL_UP_INDEX]));
        indexDataList.add(new IndexLineData(LINE_NAMES[BOLL_LOW_INDEX], boll_low, getLineColors()[BOLL_LOW_INDEX]));

        this.contractMarket = mkt;
        this.contractCode = code;
        this.lineType = lineType;
        this.indexData = indexDataList;
    }

    /**
     * 求标准差
     */
    private float[] computeMD(List<QuoteData> quoteData, float[] ma, int days) {
        final int quoteSize = quoteData.size();
        float[] md = new float[quoteSize];
        // For each i from days on, the inner loop reads closes i-days+1 through i, squares each
        // gap from ma[i], divides the sum by days and takes the root; entries before days stay 0.
        for (int i = days; i < quoteSize; i++) {
            float sumDif = 0;
            float md2 = 0;
            for (int j = i - days; j + 1 <= i; j++) {
                sumDif += Math.pow(quoteData.get(j + 1).getClose() - ma[i], 2);
            }
            md2 = (float) Math.sqrt(sumDif / days);
            md[i] = md2;
        }

        return md;
    }
}
