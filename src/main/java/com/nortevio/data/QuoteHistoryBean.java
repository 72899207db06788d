/*
 * Maps a trade history response: the starting fund and a list of closed trades. Each trade has
 * prices, times, returns and profit, keyed by capitalised JSON names.
 */
package com.nortevio.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuoteHistoryBean {
  @SerializedName("Data") public List<QuoteHistoryData> data;
  @SerializedName("InitFund") public int initFund;

  public static class QuoteHistoryData {
    @SerializedName("InstrumentID") public String instrumentId;
    @SerializedName("Direction") public int direction;
    @SerializedName("OpenPrice") public double openPrice;
    @SerializedName("ClosePrice") public double closePrice;
    @SerializedName("OpenTime") public long openTime;
    @SerializedName("CloseTime") public long closeTime;
    @SerializedName("TradingDay") public String tradingDay;
    @SerializedName("ProfitPrice") public double profitPrice;
    @SerializedName("ReturnsPercent") public double returnsPercent;
    @SerializedName("ReturnsCumSum") public double returnsCumSum;
    @SerializedName("CloseProfit") public double closeProfit;

    /**
     * 增加的字段
     */
    public double profitPercent;
  }
}
