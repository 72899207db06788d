/*
 * Shared base for index lines. It holds the config, the last computed lines, and the market, code
 * and line type they were computed for. Subclasses fill indexData and those key fields in
 * computeIndexData. getLine then hands out per-line copies only when the requested key matches,
 * passing one value from latestQuotePrice to copyAndAdd when that array is non-empty.
 */
package com.nortevio.chart.index;

import android.text.TextUtils;

import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;
import com.google.common.base.Function;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseIndexLine implements IndexLine {
    protected IndexConfig indexConfig;
    protected List<IndexLineData> indexData;
    protected String contractMarket;
    protected String contractCode;
    protected LineType lineType;

    protected float[] latestQuotePrice;

    public BaseIndexLine(IndexConfig indexConfig) {
        this.indexConfig = indexConfig;
    }

    protected abstract int[] getLineColors();

    @Override
    public final List<IndexLineData> getLine(String contractMarket, String contractCode, LineType lineType) {
        if (!isComputed(contractMarket, contractCode, lineType)) {
            return null;
        }

        List<IndexLineData> allLine = new ArrayList<>();
        //如果当前没有最新保存的数据 copy一份不带有最新value的数据代理返回
        float[] latestPrice = copyLatestQuotePrice();
        // latestPrice[i] pairs with line i, so a non-empty latestQuotePrice needs an entry for
        // every line.
        List<IndexLineData> rawData = Lists.newArrayList(indexData);
        int length = rawData.size();
        for (int i = 0; i < length; i++) {
            IndexLineData item = rawData.get(i);
            IndexLineData copy;
            if (latestPrice == null || latestPrice.length == 0) {
                copy = item.copy();
            } else {
                copy = item.copyAndAdd(latestPrice[i]);
            }
            allLine.add(copy);
        }
        return allLine;
    }

    private float[] copyLatestQuotePrice() {
        if (latestQuotePrice == null || latestQuotePrice.length == 0) {
            // Null or empty arrays are returned as they are; otherwise a copy is returned, so the
            // loop in getLine reads a fixed snapshot.
            return latestQuotePrice;
        }
        return Arrays.copyOf(latestQuotePrice, latestQuotePrice.length);
    }

    @Override
    public final boolean isComputed(String contractMarket, String contractCode, LineType lineType) {
        // TextUtils.equals treats two nulls as equal; a null indexData, as after clear, always
        // means not computed.
        return TextUtils.equals(this.contractMarket, contractMarket)
                && TextUtils.equals(this.contractCode, contractCode)
                && this.lineType == lineType
                && indexData != null;
    }

    @Override
    public final void clear() {
        // The key fields are kept and only the data is dropped, which is enough to make isComputed
        // fail.
        indexData = null;
        latestQuotePrice = null;
    }

    @Override
    public final IndexSetting[] getIndexValues() {
        if (indexConfig == null) {
            // A null config, as in EmptyIndexLine, yields an empty settings array.
            return new IndexSetting[0];
        } else {
            return indexConfig.getIndexValues();
        }
    }

    public static float[] pickAttribute(List<QuoteData> quoteList, Function<QuoteData, Float> fetcher) {
        int length = quoteList.size();
        float[] tempData = new float[length];
        for (int i = 0; i < length; i++) {
            // The fetcher must not return null, since unboxing the Float would throw
            // NullPointerException.
            tempData[i] = fetcher.apply(quoteList.get(i));
        }
        return tempData;
    }
}
