/*
 * Wraps up to three optional quote messages: static instrument data, daily statistics and dynamic
 * tick data. Each getter reads from the one message that owns its field. When that message is
 * absent, a getter falls back to null, to "" for strings, to 0 or 0.0 for primitives, or to false
 * for checks. Only getOpenInterest combines messages: it uses dyna's value and can fall back to
 * the previous open interest from statistics. The three fields are public and can be assigned in
 * any order and at any time, so a caller can check isDataComplete before relying on every getter.
 */
package com.obnoria.quoteqas.service;

import com.alvelor.quote.DynaOuterClass;
import com.alvelor.quote.StaticOuterClass;
import com.alvelor.quote.StatisticsOuterClass;
import com.obnoria.quoteqas.util.ProtoUtil;

public class QuoteWrap {

    /**
     * Each of the three messages stays null until a caller assigns it, and any combination may be
     * set, which is why every getter checks its own source.
     */
    public StaticOuterClass.Static staticData = null;
    public StatisticsOuterClass.Statistics statistics = null;
    public DynaOuterClass.Dyna dyna = null;

    @Override
    public QuoteWrap clone() {
        // Shallow copy: the new wrapper points at the same message objects, but assigning a new
        // message to a field of the copy leaves the original wrapper unchanged.
        QuoteWrap quoteWrap = new QuoteWrap();
        quoteWrap.staticData = this.staticData;
        quoteWrap.statistics = this.statistics;
        quoteWrap.dyna = this.dyna;
        return quoteWrap;
    }


    /*-----------------------行情数据是否完整-----------------------*/

    public boolean isDataComplete() {
        // True only when all three messages are present; a partial wrapper still answers single
        // getters but returns fallbacks for the missing parts.
        return staticData != null && statistics != null && dyna != null;
    }

    /*-----------------------行情动态数据-----------------------*/

    public boolean hasLastPrice() {
        // Tests field presence rather than value, so a last price that was never set can be told
        // apart from one that was sent.
        return dyna != null && dyna.hasLastPrice();
    }

    // 最新价
    public Double getLastPrice() {
        if (dyna != null) {
            // No presence check here: with dyna present, this returns whatever the message getter
            // yields for the field, set or not.
            return dyna.getLastPrice();
        }
        return null;
    }

    public Double getHighestPrice() {
        if (dyna != null) {
            return dyna.getHighestPrice();
        }
        return null;
    }

    public Double getLowestPrice() {
        if (dyna != null) {
            return dyna.getLowestPrice();
        }
        return null;
    }

    public Double getWP() {
        if (dyna != null) {
            return dyna.getWP();
        }
        return null;
    }

    public Double getNP() {
        if (dyna != null) {
            return dyna.getNP();
        }
        return null;
    }

    // 涨停价
    public Double getUpperLimitPrice() {
        if (statistics != null) {
            return statistics.getUpperLimitPrice();
        }
        return null;
    }

    // 跌停价
    public Double getLowerLimitPrice() {
        if (statistics != null){
            return statistics.getLowerLimitPrice();
        }
        return null;
    }

    public Double getAveragePrice() {
        if (dyna != null) {
            return dyna.getAveragePrice();
        }
        return null;
    }

    public Double getSettlementPrice() {
        if (dyna != null) {
            return dyna.getSettlementPrice();
        }
        return null;
    }

    public Double getSA() {
        if (dyna != null) {
            return dyna.getSA();
        }
        return null;
    }

    // 获得交易总量
    public Long getVolume() {
        if (dyna != null) {
            return dyna.getVolume();
        }
        return null;
    }

    // 获得持仓量
    public Double getOriginOpenInterest() {
        // Raw dyna value; getOpenInterest applies the fallback rules on top of it.
        if (dyna != null) {
            return dyna.getOpenInterest();
        }
        return null;
    }

    /**
     * if origin open interest is not null and not 0, then open interest is that value;
     * otherwise, if last price is not null and not 0, there is no open interest,
     * else open interest is the pre open interest
     */
    public Double getOpenInterest() {
        // origin open interest is NaN, null or zero
        if (doubleValueIsNullOrNaN(getOriginOpenInterest()) || getOriginOpenInterest() == 0) {
            // If there is no last price, then open interest as pre open interest
            if (doubleValueIsNullOrNaN(getLastPrice()) || getLastPrice() == 0) {
                // The null or NaN test runs before the == 0 comparison so that a null Double is
                // never unboxed, which would throw NullPointerException. Example: origin 0, last
                // price 0, and statistics carrying a previous open interest of 1200 gives 1200.
                return getPreOpenInterest();
            } else { // If there is a last price, then no open interest
                // Example: origin 0 with a last price of 10.5 gives null, because the instrument
                // has traded but reports no open interest.
                return null;
            }
        } else {
            // Example: origin 500 returns 500 whatever the last price or previous open interest.
            return getOriginOpenInterest();
        }
    }

    // 最近一笔成交量
    public Long getLastTradeVol() {
        if (dyna != null) {
            return dyna.getLastTradeVol();
        }
        return null;
    }

    public Double getAmount() {
        if (dyna != null) {
            return dyna.getAmount();
        }
        return null;
    }

    // 涨跌
    public Double getUpdown() {
        if (dyna != null) {
            return dyna.getUpdown();
        }
        return null;
    }

    /*-----------------------静态数据-----------------------*/

    public String getExchangeID() {
        if (staticData != null) {
            return staticData.getExchangeID();
        }
        // String getters return "" instead of null when static data is missing, so callers can
        // compare or concatenate without a null check.
        return "";
    }

    public String getExchangeName() {
        if (staticData != null) {
            return staticData.getExchangeName();
        }
        return "";
    }

    public String getInstrumentID() {
        if (staticData != null) {
            return staticData.getInstrumentID();
        }
        return "";
    }

    public String getInstrumentName() {
        if (staticData != null) {
            return staticData.getInstrumentName();
        }
        return "";
    }

    public StaticOuterClass.TradeTime getTradeTime() {
        if (staticData != null) {
            return staticData.getTradetime();
        }
        // Unlike the other static getters, this returns null and not an empty object, so callers
        // must check before using the trade time.
        return null;
    }

    public String getTradingVariety() {
        if (staticData != null) {
            return staticData.getTradingVariety();
        }
        return "";
    }

    public String getTradingStyle() {
        if (staticData != null) {
            return staticData.getTradingStyle();
        }
        return "";
    }

    public Integer getPriceMoneyType() {
        if (staticData != null) {
            return staticData.getPriceMoneyType();
        }
        return null;
    }

    public Integer getWeightType() {
        if (staticData != null) {
            return staticData.getWeightType();
        }
        return null;
    }

    public Integer getTradingUnit() {
        if (staticData != null) {
            return staticData.getTradingUnit();
        }
        return null;
    }

    public Double getMinPriceChange() {
        if (staticData != null) {
            return staticData.getMinPriceChange();
        }
        return null;
    }

    public Double getMaxPriceLimitPerc() {
        if (staticData != null) {
            return staticData.getMaxPriceLimitPerc();
        }
        return null;
    }

    public Double getMinNumSingleForm() {
        if (staticData != null) {
            return staticData.getMinNumSingleForm();
        }
        return null;
    }

    public Double getMinTradingUnit() {
        if (staticData != null) {
            return staticData.getMinTradingUnit();
        }
        return null;
    }

    public Double getMaxTradingUnit() {
        if (staticData != null) {
            return staticData.getMaxTradingUnit();
        }
        return null;
    }

    public Double getTradingMargin() {
        if (staticData != null) {
            return staticData.getTradingMargin();
        }
        return null;
    }

    /*-----------------------统计行情数据-----------------------*/

    public Long getTradingDay() {
        if (statistics != null) {
            return statistics.getTradingDay();
        }
        return null;
    }

    public Long getPreTradingDay() {
        if (statistics != null) {
            return statistics.getPreTradingDay();
        }
        return null;
    }

    // 获取昨结算价
    public Double getPreSettlementPrice() {
        // Returned without a presence check, unlike getPreOpenInterest.
        if (statistics != null) {
            return statistics.getPreSettlementPrice();
        }
        return null;  
    }

    public boolean hasPreClosePrice() {
        // Presence check, so a missing previous close is told apart from a previous close of zero.
        return statistics != null && statistics.hasPreClosePrice();
    }

    // 昨收价
    public Double getPreClosePrice() {
        if (statistics != null) {
            return statistics.getPreClosePrice();
        }
        return null;
    }

    // 昨持仓量
    public Double getPreOpenInterest() {
        if (statistics != null) {
            // Checks presence so that an unset previous open interest yields null and not a
            // default number; getOpenInterest passes that null on as "no open interest".
            if (statistics.hasPreOpenInterest()) {
                return statistics.getPreOpenInterest();
            } 
        }
        return null;
    }

    public Double getPreDelta() {
        if (statistics != null) {
            return statistics.getPreDelta();
        }
        return null;
    }

    // 获取开盘价
    public Double getOpenPrice() { 
        if (statistics != null) {
            return statistics.getOpenPrice();
        }
        return null;
    }

    /**
     * 获取价格小数位
     */
    public int getPriceDecimalBitNum() {
        if (staticData != null) {
            // Primitive int: a wrapper without static data reports 0 decimal places rather than
            // null.
            return staticData.getPriceDecimalBitNum();
        }
        return 0;
    }

    // 获取收盘价
    public Double getClosePrice() {
        if (statistics != null) {
            return statistics.getClosePrice();
        }
        return null;
    }

    /**
     * 获取昨收价或者昨结价的值
     */
    public double getPreSettlementOrClosePrice() {
        if (statistics != null) {
            // Which of the two previous prices is used is decided inside ProtoUtil from the
            // statistics message.
            return ProtoUtil.getPreSettlementOrClosePrice(statistics);
        } 
        
        // 0.0 here cannot be told apart from a real price of zero, so callers should test
        // hasPreSettlementOrClosePrice first.
        return 0.0;
    }

    /**
     * 是否有昨收或昨结的值
     */
    public boolean hasPreSettlementOrClosePrice() {
        if (statistics != null) {
            // Returns false without calling ProtoUtil when statistics is absent, so the helper is
            // only ever given a present message.
            return ProtoUtil.hasPreSettlementOrClosePrice(statistics);
        }

        return false;
    }

    public static boolean doubleValueIsNullOrNaN(Double value){
        // NaN is treated like null because price fields can hold NaN as a "no value" marker, and
        // getOpenInterest relies on this to apply its fallback.
        if (value == null || value.isNaN()) {
            return true;
        }
        return false;
    }


}
