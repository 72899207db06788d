/*
 * Computes the KDJ stochastic indicator from a list of quotes and stores it as three lines, K, D
 * and J. getInstance keeps one KDJ per IndexConfigType, backed by the KdjConfig for the same key.
 * computeIndexData builds RSV per bar with computeRSV, smooths RSV into K and K into D with
 * computeSMA, derives J from both, and saves the lines with the contract market, code and line
 * type in the inherited fields.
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

public class KDJ extends BaseIndexLine {

    private final static String[] LINE_NAMES = new String[]{"K", "D", "J"};
    private final static int KDJ_K_INDEX = 0;
    private final static int KDJ_D_INDEX = 1;
    private final static int KDJ_J_INDEX = 2;
    private static Map<IndexConfigType, KDJ> instanceMap;

    public KDJ(IndexConfigType indexConfigType) {
        super(KdjConfig.getInstance(indexConfigType));
    }

    public static KDJ getInstance(IndexConfigType indexConfigType) {
        if (instanceMap == null) {
            instanceMap = new ArrayMap<>();
        }
        if (!instanceMap.containsKey(indexConfigType)) {
            instanceMap.put(indexConfigType, new KDJ(indexConfigType));
        }
        return instanceMap.get(indexConfigType);
    }


    @Override
    protected int[] getLineColors() {
        return new int[]{ThemeConfig.themeConfig.kline.index_a, ThemeConfig.themeConfig.kline.index_b,
                ThemeConfig.themeConfig.kline.index_c};
    }

    @Override
    public void computeIndexData(List<QuoteData> quoteDatas, String contractMarket, String contractCode, String contractName, LineType lineType) {
        // Empty input returns before any field is written, so the previously computed lines stay
        // in place.
        if (ArrayUtils.isEmpty(quoteDatas)) {
            return;
        }
        IndexSetting[] indexValue = getIndexValues();
        int n = indexValue[0].value;
        int k = indexValue[1].value;
        int d = indexValue[2].value;
        int count = quoteDatas.size();
        float[] rsvArray = new float[count];
        float[] kArray = new float[count];
        float[] dArray = new float[count];
        float[] jArray = new float[count];
        // Bars 0 and 1 start at 50. Bar 1 is then overwritten for RSV and K, while D and J at bar
        // 1 and every line at bar 0 stay 50.
        for (int i = 0; i < 2 && i < count; i++) {
            rsvArray[i] = 50;
            kArray[i] = 50;
            dArray[i] = 50;
            jArray[i] = 50;
        }
        for (int i = 1; i < count; i++) {
            rsvArray[i] = computeRSV(quoteDatas, i, n);
            // K at bar 1 smooths against the seeded RSV of 50, so with k=3 and RSV 80 it gives (80
            // + 2*50)/3 = 60.
            if (i == 1) {
                kArray[i] = computeSMA(rsvArray[i], rsvArray[i - 1], k);
            } else if (i > 1) {
                kArray[i] = computeSMA(rsvArray[i], kArray[i - 1], k);
            }
            // D starts at bar 2, using K of bar 1 as its previous value, and then chains on its
            // own previous value.
            if (i == 2) {
                dArray[i] = computeSMA(kArray[i], kArray[i - 1], d);
            } else if (i > 2) {
                dArray[i] = computeSMA(kArray[i], dArray[i - 1], d);
            }
            if (i >= 2) {
                jArray[i] = 3f * kArray[i] - 2f * dArray[i];
            }

        }
        List<IndexLineData> indexLineDatas = new ArrayList<>(LINE_NAMES.length);
        indexLineDatas.add(new IndexLineData(LINE_NAMES[KDJ_K_INDEX], kArray, getLineColors()[KDJ_K_INDEX]));
        indexLineDatas.add(new IndexLineData(LINE_NAMES[KDJ_D_INDEX], dArray, getLineColors()[KDJ_D_INDEX]));
        indexLineDatas.add(new IndexLineData(LINE_NAMES[KDJ_J_INDEX], jArray, getLineColors()[KDJ_J_INDEX]));
        this.contractMarket = contractMarket;
        this.contractCode = contractCode;
        this.lineType = lineType;
        this.indexData = indexLineDatas;

    }

    /**
     * The new value gets weight 1 out of m. With m=3, current 90 and previous 60, the result is
     * (90 + 2*60)/3 = 70.
     */
    private float computeSMA(float curRsv, float lastSMAK, int m) {
        return (curRsv + (m - 1) * lastSMAK) / (float) m;
    }

    private float computeRSV(List<QuoteData> quoteDatas, int index, int n) {
        // Bars before the first full window of n quotes report a neutral 50.
        if (index < (n - 1)) {
            return 50;
        }
        float maxHigh = quoteDatas.get(index).getHigh();
        float minLow = quoteDatas.get(index).getLow();
        // Scans the n-1 bars before index. With index itself, the window holds n bars, so n=9 at
        // index 8 covers bars 0 to 8.
        for (int i = index - n; ++i < index;) {
            maxHigh = Math.max(quoteDatas.get(i).getHigh(), maxHigh);
            minLow = Math.min(quoteDatas.get(i).getLow(), minLow);
        }
        // A flat window would divide by zero, so it reports 50. Otherwise a close of 11 in a range
        // of 8 to 12 gives 75.
        if (maxHigh == minLow) {
            return 50;
        } else {
            return ((quoteDatas.get(index).getClose() - minLow) / (maxHigh - minLow)) * 100f;
        }
    }

}
