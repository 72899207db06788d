/*
 * Serializable record of one trade with public mutable fields for id, time, price, volume,
 * direction, property code and diff.
 */
package com.nortevio.chart.entity;

import java.io.Serializable;

public class QuoteTradeData implements Serializable {
    public long id;//成交id
    public long time;//成交时间
    public float price;//成交价格
    public long volume;//成交量
    public long direction;//买卖方向
    public long property;//成交属性
    public double diff; //差值

    public QuoteTradeData() {
    }

    /**
     * Copies each argument straight into its field with no checks; the no-argument constructor
     * leaves every field zero.
     */
    public QuoteTradeData(long id, long time, float price, long volume, long direction, long property, double diff) {
        this.id = id;
        this.time = time;
        this.price = price;
        this.volume = volume;
        this.direction = direction;
        this.property = property;
        this.diff = diff;
    }
}
