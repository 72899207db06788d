/*
 * Holds the trade records for one subscription in a list that setDatas installs directly.
 * preAppend and append grow it at either end, and removeLastData trims it. getDatas returns a
 * copy, while the size, first and last accessors read the stored list and treat null as empty.
 */
package com.nortevio.chart.dataProvider;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.entity.QuoteTradeData;

import java.util.ArrayList;
import java.util.List;

public class TickDataProvider extends ExtraDataProvider<QuoteTradeData> {
    private List<QuoteTradeData> tickList;

    public boolean isEmpty() {
        return tickList == null || tickList.isEmpty();
    }
    public int getDataSize() {
        return tickList == null ? 0 : tickList.size();
    }
    public QuoteTradeData getFirstData() {
        return isEmpty() ? null : tickList.get(0);
    }
    public QuoteTradeData getLastData() {
        return isEmpty() ? null : tickList.get(tickList.size() - 1);
    }

    @Override
    public void preAppend(List<QuoteTradeData> dataList) {
        // Unlike AlarmDataProvider.append, nothing creates the list here. setDatas must first have
        // supplied a modifiable list before either append method is used.
        tickList.addAll(0, dataList);
    }

    @Override
    public void append(List<QuoteTradeData> dataList) {
        tickList.addAll(dataList);
    }

    public void removeLastData() {
        if (isEmpty()) {
            return;
        }
        tickList.remove(tickList.size() - 1);
    }

    @Override
    public List<QuoteTradeData> getDatas() {
        return ArrayUtils.isEmpty(this.tickList) ? new ArrayList<QuoteTradeData>() :
                new ArrayList<QuoteTradeData>(this.tickList);
    }

    @Override
    public void setDatas(List<QuoteTradeData> tickList) {
        this.tickList = tickList;
    }
}
