/*
 * Mutable holder for one quote snapshot: trading day and time, OHLC prices, average, volumes,
 * holding, amount, and previous-close and related prices. It has only getters and setters with no
 * checks or derived values. Until set, the DateTime fields are null and the numeric fields are 0,
 * so a caller cannot tell a missing value from a real zero.
 */
package com.nortevio.chart.model;

import org.joda.time.DateTime;

/**
 * 行情数据
 *
 */
public class QuoteData {
    /**
     * Kept apart so a record can belong to a trading day other than its calendar date.
     */
    private DateTime tradingDay;
    private DateTime time;
    /**
     * Counters are long and prices float. totalVolume, totalVolume4 and volume are separate fields
     * that nothing here keeps consistent with each other.
     */
    private long totalVolume;
    private long totalVolume4;
    private long volume;
    private long holding;
    private float amount;
    private float high;
    private float low;
    private float open;
    private float close;
    private float avg;
    /**
     * inner and outter are separate long counters with their own setters. Nothing here checks that
     * they add up to volume.
     */
    private long inner;
    private long outter;
    /**
     * The three prices below are stored as given. Nothing here computes change or percentage from
     * them.
     */
    private float preClosePrice;
    private float preSePrice;
    private float sePrice;

    public DateTime getTradingDay() {
        return tradingDay;
    }

    public void setTradingDay(DateTime tradingDay) {
        this.tradingDay = tradingDay;
    }

    public DateTime getTime() {
        return time;
    }

    public void setTime(DateTime time) {
        this.time = time;
    }

    public long getTotalVolume() {
        return totalVolume;
    }

    public void setTotalVolume(long totalVolume) {
        this.totalVolume = totalVolume;
    }

    public long getVolume() {
        return volume;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }

    public long getHolding() {
        return holding;
    }

    public void setHolding(long holding) {
        this.holding = holding;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getHigh() {
        return high;
    }

    public void setHigh(float high) {
        this.high = high;
    }

    public float getOpen() {
        return open;
    }

    public void setOpen(float open) {
        this.open = open;
    }

    public float getLow() {
        return low;
    }

    public void setLow(float low) {
        this.low = low;
    }

    public float getClose() {
        return close;
    }

    public void setClose(float close) {
        this.close = close;
    }

    public float getAvg() {
        return avg;
    }

    public void setAvg(float avg) {
        this.avg = avg;
    }

    public long getInner() {
        return inner;
    }

    public void setInner(long inner) {
        this.inner = inner;
    }

    public long getOutter() {
        return outter;
    }

    public void setOutter(long outter) {
        this.outter = outter;
    }

    public float getPreClosePrice() {
        return preClosePrice;
    }

    public void setPreClosePrice(float preClosePrice) {
        this.preClosePrice = preClosePrice;
    }

    public float getPreSePrice() {
        return preSePrice;
    }

    public void setPreSePrice(float preSePrice) {
        this.preSePrice = preSePrice;
    }

    public float getSePrice() {
        return sePrice;
    }

    public void setSePrice(float sePrice) {
        this.sePrice = sePrice;
    }

    public long getTotalVolume4() {
        return totalVolume4;
    }

    public void setTotalVolume4(long totalVolume4) {
        this.totalVolume4 = totalVolume4;
    }
}
