/*
 * Maps one quote instrument record from JSON, using the capitalised keys in @SerializedName. Gson
 * skips index and marketId because they are transient, so callers must fill them in.
 */
package com.nortevio.data;

import com.google.gson.annotations.SerializedName;

public class GoldQuoteBean {
  @SerializedName("InstName")
  public String instName;
  @SerializedName("InstCode")
  public String instCode;
  @SerializedName("PriceMoneyType")
  public int priceMoneyType;
  @SerializedName("PriceDecimalBitNum")
  public int priceDecimalBitNum;
  @SerializedName("TradingUnit")
  public int tradingUnit;
  @SerializedName("Active")
  public int active;
  public  transient int index;
  public  transient String marketId;
}
