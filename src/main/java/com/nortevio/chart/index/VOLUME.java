/*
 * Produces two raw series, one from each bar's volume and one from its holding value. A series
 * becomes NaN at every bar when no bar has a positive value for it. The static computeIndexData
 * gives a rolling N-bar mean of volume for callers that need one. getInstance caches one VOLUME
 * per config type.
 */
package com.nortevio.chart.index;

import android.util.ArrayMap;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * VOLUME计算公式
 * <p>
 * VOL为成交量，另有一条持仓量线
 * <p>
 * MA为N周期均线：MA（VOL，N），即N周期内VOL的平均值
 */
public class VOLUME extends BaseIndexLine {
    private static final String LINE_NAMES[] = new String[]{"成交量", "持仓量"};
    private static final int VOLUME_INDEX = 0;
    private static final int CCL_INDEX = 1;
    private static Map<IndexConfigType, VOLUME> instanceMap;

    public VOLUME(IndexConfigType configType) {
        super(VolumeConfig.getInstance(configType));
    }

    public static VOLUME getInstance(IndexConfigType indexConfigType) {
        if (instanceMap == null) {
            instanceMap = new ArrayMap<>();
        }
        if (!instanceMap.containsKey(indexConfigType)) {
            instanceMap.put(indexConfigType, new VOLUME(indexConfigType));
        }
        return instanceMap.get(indexConfigType);
    }


    /**
     * Keeps a running sum: each bar is added, and once the window is full the bar N places back is
     * subtracted. With N = 3 and volumes 10, 20, 30, 40, the values are NaN, NaN, 60/3 = 20, then
     * (100 − 10)/3 = 30.
     */
    public static float[] computeIndexData(List<QuoteData> quoteDataList, int N) {
        int dataSize = quoteDataList.size();
        float[] maValues = new float[dataSize];
        float total = 0;
        for (int i = 0; i < dataSize; i++) {
            total += quoteDataList.get(i).getVolume();
            if (i < N - 1) {
                maValues[i] = Float.NaN;
            } else {
                int outIndex = i - N;
                if (outIndex >= 0) {
                    total -= quoteDataList.get(outIndex).getVolume();
                }
                maValues[i] = total / N;
            }
        }
        return maValues;
    }

    @Override protected int[] getLineColors() {
        return new int[]{ThemeConfig.themeConfig.kline.index_a,
            ThemeConfig.themeConfig.kline.hold_volume_line_color};
    }

    @Override public void computeIndexData(List<QuoteData> quoteDataList, String contractMarket, String contractCode, String productId, LineType lineType) {
        if (ArrayUtils.isEmpty(quoteDataList)) {
            return;
        }

        //成交量
        boolean isEmptyVolume = FluentIterable.from(quoteDataList)
                .allMatch(element -> element.getVolume() <= 0);
        float maValuesVolume[] = pickAttribute(quoteDataList,
                quoteData -> isEmptyVolume ? Float.NaN : (float) quoteData.getVolume());

        List<IndexLineData> indexDataList = new ArrayList<>(LINE_NAMES.length);
        indexDataList.add(new IndexLineData(LINE_NAMES[VOLUME_INDEX], maValuesVolume,
            getLineColors()[VOLUME_INDEX], true));


        // The same all-or-nothing rule applies to holding, independently of volume.
        boolean isEmptyCCL = FluentIterable.from(quoteDataList)
                .allMatch(element -> element.getHolding() <= 0);
        //持仓量
        float[] maValueCCL = pickAttribute(quoteDataList,
                quoteData -> isEmptyCCL ? Float.NaN : Double.valueOf(quoteData.getHolding()).floatValue());
        indexDataList.add(new IndexLineData(LINE_NAMES[CCL_INDEX], maValueCCL,
            getLineColors()[CCL_INDEX]));


        // Set only after both series are built; an empty list returns earlier and leaves
        // everything unchanged.
        this.contractMarket = contractMarket;
        this.contractCode = contractCode;
        this.lineType = lineType;
        indexData = indexDataList;
    }
}
