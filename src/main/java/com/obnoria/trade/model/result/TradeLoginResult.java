/*
 * Login response carrying the trading token and the current trading day.
 */
package com.obnoria.trade.model.result;

public class TradeLoginResult extends TradeResult {

    public String Token; //交易Token
    public String TradingDay; //交易日
}
