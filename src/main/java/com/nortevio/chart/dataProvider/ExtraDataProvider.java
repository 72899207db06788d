/*
 * Caches extra quote data either as one latest value or as a time-ordered list, which grows at the
 * end with newer items and at the front with older ones. getDatas hands out a fresh list, so
 * callers cannot change the cache through it, and clear empties both forms.
 */
package com.nortevio.chart.dataProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情附加数据（逐笔、盘口、预警、合约状态）的缓存：单个最新值，或按时间排列的列表。
 * 子类按自己的数据换用各自的存储。
 */
public abstract class ExtraDataProvider<T> {
    private T data;
    private final List<T> datas = new ArrayList<>();

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * 列表的副本
     */
    public List<T> getDatas() {
        return new ArrayList<>(datas);
    }

    public void setDatas(List<T> dataList) {
        datas.clear();
        if (dataList != null) {
            datas.addAll(dataList);
        }
    }

    /**
     * 追加到末尾（较新的数据）
     */
    public void append(List<T> dataList) {
        // Unlike setDatas, a null list is not checked and makes addAll throw.
        datas.addAll(dataList);
    }

    /**
     * 插到开头（较早的数据）
     */
    public void preAppend(List<T> dataList) {
        datas.addAll(0, dataList);
    }

    public void clear() {
        data = null;
        datas.clear();
    }
}
