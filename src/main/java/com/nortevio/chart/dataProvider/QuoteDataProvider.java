/*
 * Keeps the ordered QuoteData series for one chart in a CopyOnWriteArrayList, along with a
 * previous price and a trading-day list. Callers load it with setQuoteDataList, add older records
 * at the front with preAppend, add records at the back with append, and trim it with
 * removeLastData or subList. The first and last accessors report records or their times in three
 * forms. These are DateTime, seconds, and milliseconds of the record time. The seconds form
 * switches to the trading day for daily and longer line types.
 */
package com.nortevio.chart.dataProvider;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.joda.time.DateTime;

public class QuoteDataProvider {
    private CopyOnWriteArrayList<QuoteData> quoteDataList;//数据
    private float prePrice;
    private List<Long> tradingDays;

    public QuoteDataProvider() {
        quoteDataList = new CopyOnWriteArrayList<>();
    }

    public float getPrePrice() {
        return prePrice;
    }

    public void setPrePrice(float prePrice) {
        this.prePrice = prePrice;
    }

    public List<Long> getTradingDays() {
        return tradingDays;
    }

    public void setTradingDays(List<Long> tradingDays) {
        this.tradingDays = tradingDays;
    }

    public List<QuoteData> getQuoteDataList() {
        return quoteDataList;
    }

    public void setQuoteDataList(List<QuoteData> quoteDataList) {
        // Null or empty input leaves the current series untouched. Otherwise the contents are
        // swapped in place, so the list from getQuoteDataList stays the live one.
        if (ArrayUtils.isEmpty(quoteDataList)) {
            return;
        }
        if (this.quoteDataList != null) {
            this.quoteDataList.clear();
            this.quoteDataList.addAll(quoteDataList);
        }
    }

    public boolean isEmpty() {
        return quoteDataList == null || quoteDataList.isEmpty();
    }

    public int getDataSize() {
        return quoteDataList == null ? 0 : quoteDataList.size();
    }

    public QuoteData getFirstData() {
        return isEmpty() ? null : quoteDataList.get(0);
    }

    public DateTime getFirstDataTime() {
        QuoteData firstData = isEmpty() ? null : quoteDataList.get(0);
        // Returns null rather than an epoch value when the series is empty.
        return firstData == null ? null : firstData.getTime();
    }

    /**
     * 注意返回秒
     */
    public long getFirstDataTimeShort(LineType lineType) {
        QuoteData firstData = isEmpty() ? null : quoteDataList.get(0);
        // For line types whose bar spacing is at least that of k1d, the trading day identifies a
        // bar rather than its timestamp. Example: a trading day at 86,400,000 ms returns 86,400.
        if (firstData != null && lineType != null && lineType.minutesOfAdjacentData >= LineType.k1d.minutesOfAdjacentData) {
            return firstData.getTradingDay().getMillis() / 1000;
        }
        return firstData == null ? 0 : firstData.getTime().getMillis() / 1000;
    }

    /**
     * 注意返回毫秒
     */
    public long getFirstDataTimeLong() {
        QuoteData firstData = isEmpty() ? null : quoteDataList.get(0);
        // Unlike getFirstDataTimeShort, this ignores the line type and always uses getTime; 0
        // stands for an empty series.
        return firstData == null ? 0 : firstData.getTime().getMillis();
    }

    public QuoteData getPreLastData() {
        // Returns null whenever there are fewer than two records.
        return getDataSize() <= 1 ? null : quoteDataList.get(quoteDataList.size() - 2);
    }

    public QuoteData getLastData() {
        return isEmpty() ? null : quoteDataList.get(quoteDataList.size() - 1);
    }

    public DateTime getLastDataTime() {
        QuoteData lastData = isEmpty() ? null : quoteDataList.get(quoteDataList.size() - 1);
        return lastData == null ? null : lastData.getTime();
    }

    /**
     * 注意是秒
     */
    public long getLastDataTimeShort(LineType lineType) {
        QuoteData lastData = isEmpty() ? null : quoteDataList.get(quoteDataList.size() - 1);
        if (lastData != null && lineType != null && lineType.minutesOfAdjacentData >= LineType.k1d.minutesOfAdjacentData) {
            return lastData.getTradingDay().getMillis() / 1000;
        }
        return lastData == null ? 0 : lastData.getTime().getMillis() / 1000;
    }

    /**
     * 注意毫秒
     */
    public long getLastDataTimeLong() {
        // Same rule as getFirstDataTimeLong: record time in milliseconds, or 0 when empty.
        QuoteData lastData = isEmpty() ? null : quoteDataList.get(quoteDataList.size() - 1);
        return lastData == null ? 0 : lastData.getTime().getMillis();
    }

    public void preAppend(List<QuoteData> dataList) {
        // Inserts the given records ahead of the current first one and keeps their order.
        quoteDataList.addAll(0, dataList);
    }

    public void append(List<QuoteData> dataList) {
        quoteDataList.addAll(dataList);
    }

    public void removeLastData() {
        if (isEmpty()) {
            return;
        }
        quoteDataList.remove(quoteDataList.size() - 1);
    }

    public void subList(int start, int end) {
        if (isEmpty()) {
            return;
        }
        // Keeps indices from start inclusive to end exclusive. Example: start 2 and end 5 on ten
        // records leaves records 2, 3 and 4. The field then points to a new list, so references
        // obtained earlier from getQuoteDataList keep the old records.
        List<QuoteData> theList = quoteDataList.subList(start, end);
        quoteDataList = new CopyOnWriteArrayList<>(theList);
    }
}
