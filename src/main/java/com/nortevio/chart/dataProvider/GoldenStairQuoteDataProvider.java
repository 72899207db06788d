/*
 * Keeps an ordered, thread-safe list of chart records of any ICacheData type, together with a
 * previous price and a list of trading days. setDataList loads the data, preAppend and append
 * extend it at either end, and removeLastData or subList trim it. The first and last accessors
 * return null or 0 when the list is empty. Their time variants give seconds, taken from the
 * trading day for line types spaced a day or more apart and from the record time otherwise.
 */
package com.nortevio.chart.dataProvider;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.model.ICacheData;
import com.nortevio.chart.model.LineType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GoldenStairQuoteDataProvider<T extends ICacheData> {
    /**
     * CopyOnWriteArrayList lets readers iterate while another thread appends, at the cost of
     * copying the backing array on every write.
     */
    private CopyOnWriteArrayList<T> dataList;//数据
    private float prePrice;
    private List<Long> tradingDays;

    public GoldenStairQuoteDataProvider() {
        dataList = new CopyOnWriteArrayList<>();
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

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        // Null or empty input is ignored, so this never clears existing data. The list is refilled
        // in place rather than replaced, so references obtained from getDataList stay current.
        if (ArrayUtils.isEmpty(dataList)) {
            return;
        }
        if (this.dataList != null) {
            this.dataList.clear();
            this.dataList.addAll(dataList);
        }
    }

    public boolean isEmpty() {
        return dataList == null || dataList.isEmpty();
    }

    public boolean contains(T data) {
        if (ArrayUtils.isEmpty(dataList) || data == null) {
            return false;
        }
        return dataList.contains(data);
    }

    public int getDataSize() {
        return dataList == null ? 0 : dataList.size();
    }

    public T getFirstData() {
        return isEmpty() ? null : dataList.get(0);
    }

    /**
     * 注意返回秒
     */
    public long getFirstDataTimeShort(LineType lineType) {
        T firstData = isEmpty() ? null : dataList.get(0);
        // Example: a line type whose minutesOfAdjacentData is at least that of k1d uses the
        // trading day, so 1,500,000 ms gives 1500. Integer division truncates, so 1,999 ms gives
        // 1. Shorter line types use getTime instead.
        if (firstData != null && lineType != null && lineType.minutesOfAdjacentData >= LineType.k1d.minutesOfAdjacentData) {
            return firstData.getTradingDay().getMillis() / 1000;
        }
        return firstData == null ? 0 : firstData.getTime().getMillis() / 1000;
    }

    public T getPreLastData() {
        // With one record or none there is no second-to-last entry, so null is returned.
        return getDataSize() <= 1 ? null : dataList.get(dataList.size() - 2);
    }

    public T getLastData() {
        return isEmpty() ? null : dataList.get(dataList.size() - 1);
    }

    /**
     * 注意是秒
     */
    public long getLastDataTimeShort(LineType lineType) {
        T lastData = isEmpty() ? null : dataList.get(dataList.size() - 1);
        if (lastData != null && lineType != null && lineType.minutesOfAdjacentData >= LineType.k1d.minutesOfAdjacentData) {
            return lastData.getTradingDay().getMillis() / 1000;
        }
        return lastData == null ? 0 : lastData.getTime().getMillis() / 1000;
    }

    public void preAppend(List<T> dataList) {
        this.dataList.addAll(0, dataList);
    }

    public void append(List<T> dataList) {
        this.dataList.addAll(dataList);
    }

    public void removeLastData() {
        if (isEmpty()) {
            return;
        }
        dataList.remove(dataList.size() - 1);
    }

    public void subList(int start, int end) {
        if (isEmpty()) {
            return;
        }
        // subList is a view over the current array. Copying it into a new CopyOnWriteArrayList
        // replaces the field, so lists returned by getDataList before this call keep the old
        // contents.
        List<T> theList = dataList.subList(start, end);
        dataList = new CopyOnWriteArrayList<>(theList);
    }
}
