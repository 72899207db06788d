/*
 * One point on a time-share line: x time in milliseconds, y value, optional raw data and a break
 * flag.
 */
package com.nortevio.chart.model;

/**
 * 分时图上的一个点：x为时间（毫秒），y为数值，附带原始数据。
 */
public class DataEntry<T> {
    public long xValue;
    public float yValue;
    public T data;
    /** 与前一个点不是同一交易日，连线在此断开 */
    public boolean crossTradeDate;

    public DataEntry(long xValue, float yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }
}
