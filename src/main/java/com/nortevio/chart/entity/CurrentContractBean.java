/*
 * Holds one contract's descriptive data as a plain mutable bean: exchange and instrument codes,
 * name, delivery month, profit-loss ratio limit, base price, and listing, last-trading and
 * last-delivery dates. Every field is a String with a bare getter and setter, so nothing here
 * parses, validates or defaults a value. Numeric and date fields keep whatever text the caller
 * sets, and any field never set stays null.
 */
package com.nortevio.chart.entity;

public class CurrentContractBean {
    private String exchangeID; //交易所代码
    private String instrumentID; //商品代码
    private String instrumentName; //商品名称
    private String deliveryMonth; // 季度月份
    /**
     * Kept as text like every other field, so a caller needing a number must parse it and handle
     * null or malformed text itself.
     */
    private String profitLossPercentLimit; // 盈亏金额比例
    private String basePrice; //基准价
    /**
     * The three date fields carry no format rule here, so ordering them as strings only works if
     * every source writes the same layout.
     */
    private String listDay; //上市日期
    private String lastTradingDate; // 最后交易日
    private String lastDeliveryDate; // 最后交割日

    public String getExchangeID() {
        return exchangeID;
    }

    public void setExchangeID(String exchangeID) {
        this.exchangeID = exchangeID;
    }

    public String getInstrumentID() {
        return instrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }

    public String getInstrumentName() {
        return instrumentName;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }

    public String getDeliveryMonth() {
        return deliveryMonth;
    }

    public void setDeliveryMonth(String deliveryMonth) {
        this.deliveryMonth = deliveryMonth;
    }

    public String getProfitLossPercentLimit() {
        return profitLossPercentLimit;
    }

    public void setProfitLossPercentLimit(String profitLossPercentLimit) {
        this.profitLossPercentLimit = profitLossPercentLimit;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public String getListDay() {
        return listDay;
    }

    public void setListDay(String listDay) {
        this.listDay = listDay;
    }

    public String getLastTradingDate() {
        return lastTradingDate;
    }

    public void setLastTradingDate(String lastTradingDate) {
        this.lastTradingDate = lastTradingDate;
    }

    public String getLastDeliveryDate() {
        return lastDeliveryDate;
    }

    public void setLastDeliveryDate(String lastDeliveryDate) {
        this.lastDeliveryDate = lastDeliveryDate;
    }
}
