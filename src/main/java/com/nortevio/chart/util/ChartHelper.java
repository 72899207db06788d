/*
 * Converts protobuf minute, kline and tick messages from the quote feed into the chart's QuoteData
 * and QuoteTradeData lists. Minute and kline timestamps arrive in seconds and are turned into Joda
 * DateTimes. Minute conversion turns cumulative volume into per-bar volume and chains each bar's
 * open to the previous close, so its input must be in time order. Kline and tick conversion copy
 * fields one to one. All three return an empty list for empty input.
 */
package com.nortevio.chart.util;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.entity.QuoteTradeData;
import com.nortevio.chart.model.QuoteData;
import com.alvelor.quote.KlineOuterClass;
import com.alvelor.quote.MinOuterClass;
import com.alvelor.quote.TickOuterClass;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ChartHelper {


    /**
     * lastClose, lastTotalVolume and lastTradingday carry state over from an earlier batch:
     * lastClose becomes the first bar's open, and lastTotalVolume is subtracted from the first
     * bar's cumulative volume. For example, cumulative volumes 100, 250, 400 with lastTotalVolume
     * 0 on the same day give per-bar volumes 100, 150, 150. closeVolume is used only when isFmc is
     * false.
     */
    public static List<QuoteData> toQuoteDataListByMin(List<MinOuterClass.Min> minList, boolean isFmc, float lastClose, long lastTotalVolume, long lastTradingday,long closeVolume) {
        List<QuoteData> quoteDatas = new ArrayList<>();
        if (ArrayUtils.isEmpty(minList)) {
            return quoteDatas;
        }
        // Sum of per-bar volumes, built only when isFmc is true; it ends up on the last bar as
        // TotalVolume4.
        long totalVol4 = 0;
        int size = minList.size();
        for (int i = 0; i < size; i++) {
            MinOuterClass.Min min  = minList.get(i);
            // Skipped entries still advance i. TotalVolume4 goes to the last kept element after
            // the loop.
            if (min == null || min.getTradingDay() <= 0 || min.getTime() <= 0) {
                continue;
            }
            QuoteData quoteData = new QuoteData();
            // The 1000L literal keeps the seconds-to-millis multiply in long arithmetic.
            quoteData.setTradingDay(new DateTime(min.getTradingDay() * 1000L));
            // A new trading day resets the baseline, so the first bar of each day keeps its full
            // cumulative volume as its own volume.
            if (lastTradingday != min.getTradingDay()) {
                lastTotalVolume = 0;
            }
            lastTradingday = min.getTradingDay();
            quoteData.setTime(new DateTime(min.getTime() * 1000L));
            quoteData.setClose((float) min.getPrice());
            quoteData.setAmount((float) min.getAmount());
            // TotalVolume keeps the raw cumulative figure; Volume below holds only this bar's
            // share of it.
            quoteData.setTotalVolume(min.getVolume());
            long volume = min.getVolume() - lastTotalVolume;
            if (isFmc) {
                totalVol4 += volume;
            }
            quoteData.setVolume(volume);
            quoteData.setHigh((float) min.getHigh());
            quoteData.setLow((float) min.getLow());
            quoteData.setAvg((float) min.getAvgPrice());
            // The open is the previous kept bar's close (or lastClose for the first bar), not an
            // open price from the feed.
            quoteData.setOpen(lastClose);
            // The running state is updated only after this bar's volume and open have been
            // computed, because both read the previous values.
            lastTotalVolume = min.getVolume();
            lastClose = quoteData.getClose();
            quoteData.setHolding(min.getOpenInterest());
            quoteDatas.add(quoteData);
        }
        if (!quoteDatas.isEmpty()) {
            // Only the last kept bar gets TotalVolume4; every other bar leaves it unset.
            quoteDatas.get(quoteDatas.size() - 1).setTotalVolume4(isFmc ? totalVol4 : closeVolume);
        }


        return quoteDatas;
    }

    /**
     * Copies each valid kline field by field with no running state between bars, so input order is
     * preserved but not relied on. Null entries and entries with a non-positive trading day or
     * time are dropped.
     */
    public static List<QuoteData> toQuoteDataListByKline(List<KlineOuterClass.Kline> kLineList) {
        List<QuoteData> quoteDatas = new ArrayList<>();
        if (ArrayUtils.isEmpty(kLineList)) {
            return quoteDatas;
        }
        for (KlineOuterClass.Kline kline : kLineList) {
            if (kline == null || kline.getTradingDay() <= 0 || kline.getTime() <= 0) {
                continue;
            }
            QuoteData quoteData = new QuoteData();
            quoteData.setTradingDay(new DateTime(kline.getTradingDay() * 1000L));
            quoteData.setTime(new DateTime(kline.getTime() * 1000L));
            quoteData.setOpen((float) kline.getOpen());
            quoteData.setHigh((float) kline.getHigh());
            quoteData.setLow((float) kline.getLow());
            quoteData.setClose((float) kline.getClose());
            quoteData.setVolume(kline.getVolume());
            quoteData.setAmount((float) kline.getAmount());
            quoteData.setHolding(kline.getOpenInterest());
            quoteData.setPreClosePrice((float) kline.getPreClose());
            quoteData.setPreSePrice((float) kline.getPreSettlement());
            quoteData.setSePrice((float) kline.getSettlementPrice());
            quoteDatas.add(quoteData);


        }
        return quoteDatas;
    }


    /**
     * 转化tick
     */
    public static List<QuoteTradeData> toQuoteTradeDataListByTick(List<TickOuterClass.Tick> tickList) {
        List<QuoteTradeData> quoteTradeDataList = new ArrayList<>();
        if (ArrayUtils.isEmpty(tickList)) {
            return quoteTradeDataList;
        }

        // Unlike the minute and kline conversions, ticks are not filtered: each tick yields one
        // QuoteTradeData, in input order.
        for (TickOuterClass.Tick tick : tickList) {
            quoteTradeDataList.add(new QuoteTradeData(tick.getID(),
                    tick.getTime(),
                    (float) tick.getPrice(),
                    tick.getVolume(),
                    tick.getFuturesDirection(),
                    tick.getFuturesProperty(),
                    tick.getOpenInterestDiff()));
        }
        return quoteTradeDataList;
    }

}
