/*
 * Holds daily trade price data together with a viewType that selects among the ITEM_CHART,
 * ITEM_FIVE and ITEM_STICKY constants. An untyped object field can carry extra data.
 */
package com.nortevio.data;

public class TradeDailyPrice {

  public float tradeprice;
  public long tradenum;
  public long longNum;
  public long shortNum;
  public double longNumP;
  public double shortNumP;
  public double totalP;
  public long tradedate;
  public String stockcode;
  public static final int ITEM_CHART = 1;
  public static final int ITEM_FIVE = 2;
  public static final int ITEM_STICKY = 3;
  public int viewType;
  public Object object;

  public TradeDailyPrice() {
  }

  /**
   * Builds an item that carries only its view type. The no-argument constructor leaves viewType at
   * 0, which matches none of the constants.
   */
  public TradeDailyPrice(int viewType) {
    this.viewType = viewType;
  }
}
