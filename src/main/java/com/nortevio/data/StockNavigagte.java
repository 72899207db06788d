/*
 * Holds the stock code, market, page URL and period type used for stock navigation.
 */
package com.nortevio.data;

public class StockNavigagte {
  public String stockCode;
  public String market;
  //当前页面地址
  public String currentUrl;
  //周期类型
  public String periodType;
}
