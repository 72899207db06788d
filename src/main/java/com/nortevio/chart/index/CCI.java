/*
 * Computes the CCI line from typical prices, each the mean of close, high and low.
 * computeIndexData(list, days) gives a rolling average of typical prices. computeMD gives the mean
 * absolute deviation around that average. The override combines them as (typical - average) /
 * deviation / 0.015 at every index with a full window. A second static overload computes the same
 * rolling average for an index range, seeding its sum from the quotes before start. The result is
 * stored on the BaseIndexLine fields under market, code and line type.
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
 * CCI
 */
public class CCI extends BaseIndexLine {

    private static Map<IndexConfigType, CCI> instanceMap = null;

    private static final String[] LINE_NAMES = new String[]{"CCI"};
    private static final int CCI_INDEX = 0;

    public CCI(IndexConfigType indexConfigType) {
        super(CciConfig.getInstance(indexConfigType));
    }

    public static CCI getInstance(IndexConfigType indexConfigType) {
        if (instanceMap == null) {
            instanceMap = new ArrayMap<>();
        }
        if (!instanceMap.containsKey(indexConfigType)) {
            instanceMap.put(indexConfigType, new CCI(indexConfigType));
        }
        return instanceMap.get(indexConfigType);
    }

    /**
     * Sums typical prices over up to days quotes just before end, clipped at index 0; an end of 0
     * has nothing before it and gives 0.
     */
    private static float computeSumToIndex(List<QuoteData> quoteData, int end, int days) {
        if (end == 0) {
            return 0;
        }
        float sum = 0;
        int firstIndex = Math.max(end - days, 0);
        for (int i = firstIndex; i < end; i++) {
            QuoteData quote = quoteData.get(i);
            sum += (quote.getClose() + quote.getHigh() + quote.getLow()) / 3;
        }
        return sum;
    }

    /**
     * end is exclusive and the result has end-start slots. Example: with days 3 and start 5, the
     * seed is tp2+tp3+tp4; index 5 adds tp5 and drops tp2, so slot 0 holds (tp3+tp4+tp5)/3.
     */
    public static float[] computeIndexData(List<QuoteData> quoteData, int days, int start, int end) {
        float[] ma = new float[end - start];

        float sum = computeSumToIndex(quoteData, start, days);
        int maPosition = 0;
        for (int i = start; i < end; i++) {
            QuoteData quote = quoteData.get(i);
            sum += (quote.getClose() + quote.getHigh() + quote.getLow()) / 3;
            if (i < days - 1) {
                ma[maPosition++] = Float.NaN;
                continue;
            }

            int markLastIndex = i - days;
            if (markLastIndex >= 0) {
                QuoteData markQuote = quoteData.get(markLastIndex);
                sum -= (markQuote.getClose() + markQuote.getHigh() + markQuote.getLow()) / 3;
            }
            ma[maPosition++] = sum / days;
        }
        return ma;
    }

    public static float[] computeIndexData(List<QuoteData> quoteData, int days) {
        final int quoteSize = quoteData.size();
        float[] ma = new float[quoteSize];

        float sum = 0;
        for (int i = 0; i < quoteSize; i++) {
            QuoteData quote = quoteData.get(i);
            sum += (quote.getClose() + quote.getHigh() + quote.getLow()) / 3;
            // Indices before days-1 still add to the sum but output NaN.
            if (i < days - 1) {
                ma[i] = Float.NaN;
                continue;
            }

            // At index days-1 the sum holds exactly days quotes and nothing is dropped; from index
            // days on, the quote days back leaves the sum.
            int markLastIndex = i - days;
            if (markLastIndex >= 0) {
                QuoteData markQuote = quoteData.get(markLastIndex);
                sum -= (markQuote.getClose() + markQuote.getHigh() + markQuote.getLow()) / 3;
            }
            ma[i] = sum / days;
        }
        return ma;
    }

    @Override
    protected int[] getLineColors() {
        return new int[]{ThemeConfig.themeConfig.kline.index_a
        };
    }

    @Override
    public void computeIndexData(List<QuoteData> quoteData, String mkt, String code, String name, LineType lineType) {
        if (ArrayUtils.isEmpty(quoteData)) {
            return;
        }
        IndexSetting[] settings = getIndexValues();
        final int days = settings[CCI_INDEX].value;
        float[] ma = computeIndexData(quoteData, days);
        float[] md = computeMD(quoteData, ma, days);

        final int quoteSize = quoteData.size();
        float[] cci = new float[quoteSize];

        IndexUtil.setNaN(cci, 0, Math.min(days, quoteSize));
        // Example with days 3: typical prices 9, 10 and 11 give average 10 and deviation 2/3, so
        // the last CCI is (11-10)/(2/3)/0.015 = 100. A flat window makes the deviation 0, and
        // float division then yields NaN or infinity rather than an exception.
        for (int i = days - 1; i < quoteSize; i++) {
            QuoteData quote = quoteData.get(i);
            cci[i] = ((quote.getHigh() + quote.getLow() + quote.getClose()) / 3 - ma[i]) / md[i] / 0.015f;
        }

        List<IndexLineData> indexDataList = new ArrayList<>(LINE_NAMES.length);
        // The name carries the period, so it is CCI14 by default.
        indexDataList.add(new IndexLineData(LINE_NAMES[CCI_INDEX] + days, cci, getLineColors()[CCI_INDEX]));

        this.contractMarket = mkt;
        this.contractCode = code;
        this.lineType = lineType;
        this.indexData = indexDataList;
    }

    /**
     * 求平均平均偏差
     */
    private float[] computeMD(List<QuoteData> quoteData, float[] ma, int days) {
        final int quoteSize = quoteData.size();
        float[] md = new float[quoteSize];

        // Entries before days-1 stay 0; each later entry averages the absolute gaps between the
        // window's typical prices and ma[i].
        for (int i = days - 1; i < quoteData.size(); i++) {
            float dif = 0;
            for (int j = i - days + 1; j <= i; j++) {
                QuoteData quote = quoteData.get(j);
                float tp = (quote.getHigh() + quote.getLow() + quote.getClose()) / 3;
                dif += Math.abs(ma[i] - tp);
            }
            md[i] = dif / days;
        }
        return md;
    }
}
