/*
 * Computes three RSI lines from closing prices, one for each period in the shared RsiConfig
 * settings (6, 12 and 24 by default). computeUpDown turns consecutive closes into per-bar gains
 * and losses. computeRSI then seeds each period's average gain and loss at index N and carries
 * them forward with (previous × (N−1) + current) / N. The three series, named with their period,
 * replace indexData together with the contract fields. getInstance keeps one RSI per config type,
 * and each instance keeps its own pair of last averages per line.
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

/**
 * RSI计算公式
 * <p>
 * RSI（N）=RMA（MAX（C-LC，0））/RMA（ABS（C-LC））×100；RMA是通达信中的平均函数，
 * RMA（n) = [RMA（n）×（n-1）+C]/n；第一个值：RMA（N）=SMA（N）;
 */
public class RSI extends BaseIndexLine {
    /**
     * All three names are the same; computeIndexData appends the period, giving labels such as
     * "RSI6", "RSI12" and "RSI24".
     */
    private static final String LINE_NAMES[] = new String[]{"RSI", "RSI", "RSI"};
    private static final int RSI_A_INDEX = 0;
    private static final int RSI_B_INDEX = 1;
    private static final int RSI_C_INDEX = 2;

    /**
     * Created on the first getInstance call and never cleared, so each config type maps to one
     * long-lived RSI.
     */
    private static Map<IndexConfigType, RSI> instanceMap;

    /**
     * 上一个周期的从N+2到m 的UP的平均值
     */
    private final LastAvg lastUpAvgA = new LastAvg();
    /**
     * Each LastAvg pair receives the final average gain or loss of its line, overwritten on every
     * successful computeRSI call.
     */
    private final LastAvg lastDownAvgA = new LastAvg();

    private final LastAvg lastUpAvgB = new LastAvg();
    private final LastAvg lastDownAvgB = new LastAvg();

    private final LastAvg lastUpAvgC = new LastAvg();
    private final LastAvg lastDownAvgC = new LastAvg();

    /**
     * Repeated calls with the same config type return the same object, so its settings and last
     * averages are shared by every caller.
     */
    public static RSI getInstance(IndexConfigType indexConfigType) {
        if (instanceMap == null) {
            instanceMap = new ArrayMap<>();
        }
        if (!instanceMap.containsKey(indexConfigType)) {
            instanceMap.put(indexConfigType, new RSI(indexConfigType));
        }
        return instanceMap.get(indexConfigType);
    }

    public RSI(IndexConfigType configType) {
        super(RsiConfig.getInstance(configType));
    }


    /**
     * A new array is built on each call from the current theme; its order matches RSI_A_INDEX,
     * RSI_B_INDEX and RSI_C_INDEX.
     */
    @Override protected int[] getLineColors() {
        return new int[]{
                ThemeConfig.themeConfig.kline.index_a,
                ThemeConfig.themeConfig.kline.index_b,
                ThemeConfig.themeConfig.kline.index_c
        };
    }

    @Override public void computeIndexData(List<QuoteData> quoteDataList, String contractMarket, String contractCode, String productId, LineType lineType) {
        // An empty list returns early and leaves the previous indexData and contract fields as
        // they were.
        if (ArrayUtils.isEmpty(quoteDataList)) {
            return;
        }

        IndexSetting[] settings = getIndexValues();
        int A = settings[RSI_A_INDEX].value;
        int B = settings[RSI_B_INDEX].value;
        int C = settings[RSI_C_INDEX].value;

        int allSize = quoteDataList.size();
        // computeRSI gives its first value at index N using ups[1..N], so there must be more bars
        // than the longest period; with 6, 12 and 24 that means at least 25 bars.
        if (allSize <= Math.max(C, Math.max(A, B))) { //不足1个周期
            return;
        }
        float ups[] = new float[allSize]; //从N+2到m 的UP和每一天均值
        float downs[] = new float[allSize]; //从N+2到m 的Down和每一天均值

        //计算每日的up，down
        computeUpDown(ups, downs, quoteDataList);

        //平均值RSI
        float rsiA[] = computeRSI(A, ups, downs, lastUpAvgA, lastDownAvgA);
        // All three periods read the same ups and downs arrays, but each writes its own LastAvg
        // pair.
        float rsiB[] = computeRSI(B, ups, downs, lastUpAvgB, lastDownAvgB);
        float rsiC[] = computeRSI(C, ups, downs, lastUpAvgC, lastDownAvgC);

        List<IndexLineData> indexDataList = new ArrayList<>();
        indexDataList.add(new IndexLineData(LINE_NAMES[RSI_A_INDEX] + A, rsiA, getLineColors()[RSI_A_INDEX]));
        indexDataList.add(new IndexLineData(LINE_NAMES[RSI_B_INDEX] + B, rsiB, getLineColors()[RSI_B_INDEX]));
        indexDataList.add(new IndexLineData(LINE_NAMES[RSI_C_INDEX] + C, rsiC, getLineColors()[RSI_C_INDEX]));

        // The contract fields are set only after all three series are computed, so they always
        // describe the current indexData.
        this.contractMarket = contractMarket;
        this.contractCode = contractCode;
        this.lineType = lineType;
        indexData = indexDataList;
    }

    /**
     * 计算每日的up，down
     */
    private void computeUpDown(float[] ups, float[] downs, List<QuoteData> quoteDataList) {
        int dataSize = quoteDataList.size();
        for (int dataIndex = 0; dataIndex < dataSize; dataIndex++) {
            //第1个
            if (dataIndex == 0) {
                // The first bar has no previous close; computeAvg starts at index 1 and also
                // treats NaN as 0.
                ups[dataIndex] = Float.NaN;
                downs[dataIndex] = Float.NaN;
            } else {
                //当日收盘价
                float price = quoteDataList.get(dataIndex).getClose();
                //上一日的收盘价
                float lastPrice = quoteDataList.get(dataIndex - 1).getClose();
                // At most one of the two is positive: a close moving from 10 to 12 gives up 2 and
                // down 0, and a move from 12 to 10 gives up 0 and down 2.
                ups[dataIndex] = Math.max(price - lastPrice, 0);
                downs[dataIndex] = Math.max(lastPrice - price, 0);
            }
        }
    }

    /**
     * Fills upAvg and downAvg left to right, because each value after index N depends on the one
     * before it. rsi is NaN for every index below N.
     */
    private float[] computeRSI(int N, float[] ups, float[] downs, LastAvg lastUpAvg, LastAvg lastDownAvg) {
        int dataSize = ups.length;
        float rsi[] = new float[dataSize];
        float upAvg[] = new float[dataSize]; //从N+2到m 的UP和每一天均值
        float downAvg[] = new float[dataSize]; //从N+2到m 的Down和每一天均值
        for (int dataIndex = 0; dataIndex < dataSize; dataIndex++) {
            if (dataIndex < N) { //不足1个周期
                upAvg[dataIndex] = Float.NaN;
                downAvg[dataIndex] = Float.NaN;
                rsi[dataIndex] = Float.NaN;
                continue;
            }

            if (dataIndex == N) { // [1, N+1)
                // Seed value: the plain mean of bars 1 through N; for N = 6 this is the sum of
                // ups[1..6] divided by 6, stored at index 6.
                upAvg[dataIndex] = computeAvg(ups, 1, N + 1, N);
                downAvg[dataIndex] = computeAvg(downs, 1, N + 1, N);
            }

            //RMA（n) = [RMA（n）×（n-1）+C]/n
            if (dataIndex >= N + 1) { //仅仅上一个周期的rsi，根据上一个周期计算本周期rsi
                // Example with N = 6: a previous average of 1.2 and a gain of 3 give (1.2 × 5 + 3)
                // / 6 = 1.5.
                upAvg[dataIndex] = (upAvg[dataIndex - 1] * (N - 1) + ups[dataIndex]) / N;
                downAvg[dataIndex] = (downAvg[dataIndex - 1] * (N - 1) + downs[dataIndex]) / N;
            }

            //RSI（N）=RMA（MAX（C-LC，0））/RMA（ABS（C-LC））×100
            if (dataIndex >= N) {
                // Gives the share of the average move that is upward. If both averages are 0, as
                // with unchanged closes, the float division 0/0 yields NaN.
                rsi[dataIndex] = upAvg[dataIndex] * 100.0f / (upAvg[dataIndex] + downAvg[dataIndex]);
            }
        }
        // The caller's length check makes dataSize − 1 at least N, so these are computed averages,
        // not the NaN placeholders.
        lastUpAvg.value = upAvg[dataSize - 1];//最新值
        lastDownAvg.value = downAvg[dataSize - 1];//最新值
        return rsi;
    }

    /**
     * Sums data[from..to) with NaN counted as 0 and always divides by N, not by the number of
     * elements read.
     */
    private float computeAvg(float data[], int from, int to, int N) {
        float total = 0;
        for (int dataIndex = from; dataIndex < to; dataIndex++) {
            total += Double.isNaN(data[dataIndex]) ? 0 : data[dataIndex];
        }
        return total / N;
    }

    static class LastAvg {
        public float value = Float.NaN;
    }
}
